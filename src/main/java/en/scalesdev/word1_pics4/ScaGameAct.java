package en.scalesdev.word1_pics4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScaGameAct extends Activity {
//ADS

private AdView ad_banner;//Объект баннера

//STATIC
public static DisplayMetrics screen = new DisplayMetrics();
public static ScaPreMen preloader = new ScaPreMen();//Объект с полноэкранной рекламой
	public String alphabet;//Основной массив букв
	ImageView main_pic;
	//Редактор настроек
	SharedPreferences.Editor editor;
	public String view_name;	
	public String old_letter;//Буква - которую убрали из слова.
	Integer letters_num = 0;//Наибольший индекс случайной буквы в алфавите
	public String true_word = "";//Верное слово
	ArrayList<String> letters_list = new ArrayList<String>();//Временный массив тех букв, которые мы показываем
	int random_num = 0;	
	Random rnd = new Random(System.currentTimeMillis());
	int image_id = 0;
	int big_pic = 0; int open_letters = 0; int view_number = 0;
	/**
	 * Holds 11 characters, one per answer slot. Each placed letter overwrites its position, and
	 * the full check looks for true_word inside it.
	 */
	public String result_word = "\u0410\u0410\u0410\u0410\u0410\u0410\u0410\u0410\u0410\u0410\u0410";
	Typeface typeFace;//Шрифт
	Handler handler = new Handler();
	Boolean if_internet_ok = false;//Проверка - есть ли у нас интернет.
	Boolean if_can_touch = true, if_can_touch_tips = true; //Можно-ли нажимать на игровые кнопки
	ScaInterCon int_connect;//Объект для проверки наличия интернета
	int use_event, first_tip_progress, what_tip = 0, after = 0;
	int full_show;//Счетчик вопросов до показа полноэкранной рекламы
	
	protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState); setContentView(R.layout.sca_game);
		try{
		 // Any NullPointerException during setup opens ScaPreMen instead of this screen.
		 first_start_activity();//Главный метод активности
		}catch(NullPointerException e){startActivity(new Intent(this, ScaPreMen.class));}
	}
	
	//Проверяем, установлена ли игра из выбранного задания, и начисляем монеты
	protected void onStart() {super.onStart(); if_can_touch = true;
		// onStop has already credited any pending task reward by now. Clearing it here stops the
		// same reward from being credited again on the next stop.
		use_event=0;//Обнуляем используемое событие
		// "0".contains(...) is true for both "0" and an empty string, so only a pending task
		// number 1–4 gets past this check.
		try{if(!"0".contains(ScaMenLev.lSettings.getString("num_task", ""))){SharedPreferences.Editor editor = ScaMenLev.lSettings.edit();
			// "0" is written first so a task is rewarded at most once. The switch still sees the
			// old number because the editor is not applied until after the switch.
			editor.putString("num_task","0"); switch (ScaMenLev.lSettings.getString("num_task", "")){
			case "1": if( isPackageInstalled(this, "en.scalesdev.guess_word") ){ editor.putString("down_1_open_", "0"); correct_coins("plus", 85); ScaMenLev.event_num++; editor.putString("events_num", "" + ScaMenLev.event_num); Toast.makeText(this, "" + getResources().getString(R.string.plus_85), Toast.LENGTH_LONG).show(); }break;		
            case "2": if( isPackageInstalled(this, "com.vizyygames.movie_quiz") ){ editor.putString("down_2_open_", "0"); correct_coins("plus", 95); ScaMenLev.event_num++; editor.putString("events_num", "" + ScaMenLev.event_num); Toast.makeText(this, "" + getResources().getString(R.string.plus_95), Toast.LENGTH_LONG).show(); }break;		
            case "3": if( isPackageInstalled(this, "com.originalgames.shadow1_pic1") ){ editor.putString("down_3_open_", "0"); correct_coins("plus", 95); ScaMenLev.event_num++; editor.putString("events_num", "" + ScaMenLev.event_num); Toast.makeText(this, "" + getResources().getString(R.string.plus_95), Toast.LENGTH_LONG).show(); }break;
            case "4": if( isPackageInstalled(this, "com.originalgames.shadow_quiz2") ){ editor.putString("down_4_open_", "0"); correct_coins("plus", 95); ScaMenLev.event_num++; editor.putString("events_num", "" + ScaMenLev.event_num); Toast.makeText(this, "" + getResources().getString(R.string.plus_95), Toast.LENGTH_LONG).show(); }break;
	    }editor.apply(); }}catch(NullPointerException e){startActivity(new Intent(this, ScaPreMen.class));}
	}
	
//******************************************************
private void first_start_activity(){
//Устанавема шрифт 
typeFace = Typeface.createFromAsset(getAssets(),"fonts/" + "font5.ttf");
set_text_face("Text", "level_info1", typeFace);
set_text_face("Text", "level_info2", typeFace);
set_text_face("Text", "coins_num", typeFace);
//Отображаем количество монет
set_text_on_view("coins_num", ""+ScaMenLev.num_coins_main, "TextView");
// The static screen metrics are filled here, before set_new_word sizes its rows from widthPixels.
getWindowManager().getDefaultDisplay().getMetrics(screen);//Узнаем размер экрана
findViewById(getResources().getIdentifier("line1", "id", this.getPackageName())).getLayoutParams().height = screen.widthPixels/7;
findViewById(getResources().getIdentifier("line2", "id", this.getPackageName())).getLayoutParams().height = screen.widthPixels/7; 

//Подгоняем размеры линий
main_pic = findViewById(R.id.main_pic);
// letters_num and alphabet must be loaded before set_new_word draws random letters.
letters_num = Integer.valueOf(getResources().getString(R.string.letters_num));
alphabet = getResources().getString(R.string.alphabet);
////////////////////
set_new_word(ScaMenLev.level_open+1);
//Проверяем на наличие интернета
int_connect = new ScaInterCon(getApplicationContext());
// Internet is checked once at creation. buy_coins relies on this value.
if_internet_ok = int_connect.isConnectingToInternet();
//Устанавливаем значение полноэкранной рекламы
ScaParam.ads_was_show = 0;
//Устанавливаем значения баннера
ad_banner = findViewById(R.id.adView); 
ad_banner.setAdListener(new ScaInternet( this ) );
ad_banner.loadAd(new AdRequest.Builder().build());
}

//************************************************
private void set_text_face(String type_btn, String id_mass, Typeface FaceT)
{switch (type_btn){case "Text": TextView txt = findViewById(getResources().getIdentifier(""+id_mass, "id", this.getPackageName())); txt.setTypeface(FaceT);break; case "Button": Button btn = findViewById(getResources().getIdentifier(""+id_mass, "id", this.getPackageName())); btn.setTypeface(FaceT); break;}}
//************************************************
public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
final int height = options.outHeight; final int width = options.outWidth;
int inSampleSize = 1;
if (height > reqHeight || width > reqWidth) {final int halfHeight = height / 2;final int halfWidth = width / 2;
// Halves the decode size while both halved sides stay at least the requested size. Example:
// 1200x800 at 150x150 gives halves 600x400. 1→2 (600,400), 2→4 (300,200), then 600/4 and 400/4 =
// 150,100, and 100 < 150 stops it. Result 4, decoded to 300x200.
while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {inSampleSize *= 2; }} return inSampleSize;}
//************************************************
public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {final BitmapFactory.Options options = new BitmapFactory.Options();
// First pass reads only the bounds. The second pass decodes pixels at the computed sample size.
options.inJustDecodeBounds = true;BitmapFactory.decodeResource(res, resId, options);options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);options.inJustDecodeBounds = false;return BitmapFactory.decodeResource(res, resId, options);}


//************************************************
private void set_new_word(int num_word){
//Получаем слово из Strings.xml
true_word = getString(getResources().getIdentifier("w"+ num_word, "string", this.getPackageName()));
//Устанавливаем ширину блоков
findViewById(getResources().getIdentifier("answer_block", "id", this.getPackageName())).getLayoutParams().height = screen.widthPixels/11;
findViewById(getResources().getIdentifier("answer_block", "id", this.getPackageName())).getLayoutParams().width = (screen.widthPixels/11)*true_word.length();
/*В каждом уровне по 20 слов*/
double num_level = (num_word + 0.0)/20;
// 20 words per level. For example, word 21 gives 21/20 = 1.05, so level 2, word 21-20 = 1. Word 20
// gives 1.0, so level 1, word 20.
set_text_on_view("level_info1", ""+ getResources().getString(R.string.lvls) +" "+(int)Math.ceil(num_level), "TextView");
/*Math.ceil(num_level) - номер уровня, дальше номер слова внутри уровня*/
set_text_on_view("level_info2", ""+ getResources().getString(R.string.word)+" "+(num_word-((int)Math.ceil(num_level)- 1)*20), "TextView");
/*
Показываем кнопки a1..aN по количеству букв в слове
*/
for( int ii = 1; ii < true_word.length()+1; ii++){func_view("a"+ii, "visible");}
/*
Заполняем список букв: буквы слова и случайные буквы алфавита
*/
int iii = 0; 
for(int ii = 0; ii < 12; ii++){
 // nextInt(letters_num+1) returns 0..letters_num inclusive, so letters_num must be a valid index
 // into alphabet. The word's own letters fill the first slots and random letters fill the rest up
 // to 12.
 if(ii < true_word.length()) {letters_list.add(""+true_word.charAt(ii));}else{random_num = rnd.nextInt(letters_num+1); letters_list.add(""+alphabet.charAt(random_num));}
 // Answer buttons are styled only up to a11. Letter buttons l1..l12 are always styled, since ii is
 // always below 12.
 if(ii<11){set_text_face("Button", "a"+(ii+1), typeFace);}if(ii<12){set_text_face("Button", "l"+(ii+1), typeFace);}
}
/*
Перемешиваем
*/
Collections.shuffle(letters_list); int first_let;
while(iii<12){first_let = iii; iii++; set_text_on_view("l"+iii, ""+letters_list.get(first_let), "TextView");
 /*Загрузка маленьких изображений*/
 if(first_let<4){ image_id = getResources().getIdentifier("s"+(ScaMenLev.level_open+1)+"_"+iii, "drawable", this.getPackageName()); ((ImageView) findViewById(getResources().getIdentifier("im"+iii, "id", this.getPackageName()))).setImageBitmap(decodeSampledBitmapFromResource(getResources(), image_id, 150, 150));}			
}}
//******************************************************************************************************************************************************************
public void big_pic(View v){
// Thumbnail ids look like "im3", so substring(2) gives the picture number. A second tap hides the
// large picture again.
if(big_pic == 0){big_pic = 1; view_name = v.getResources().getResourceEntryName(v.getId()); view_number = Integer.parseInt(view_name.substring(2));//Подставляем имена file
 /*Загрузка большого изображения*/ image_id = getResources().getIdentifier("s"+(ScaMenLev.level_open+1)+"_"+view_number, "drawable", this.getPackageName()); main_pic.setImageBitmap(decodeSampledBitmapFromResource(getResources(), image_id, 400,250));}else{big_pic = 0; main_pic.setImageResource(android.R.color.transparent);}}
/*
После нажатия на кнопку нам нужно: сделать ее невидимой, а так же добавить ее в строку результата
*/
//*****************************************************************************************************************************************************************
public void select_letter(View v){if( if_can_touch == true){ if( open_letters < true_word.length() ){ view_name = v.getResources().getResourceEntryName(v.getId()); view_number = Integer.parseInt(view_name.substring(1));old_letter = (((Button) findViewById(getResources().getIdentifier(""+view_name, "id", this.getPackageName()))).getText()).toString(); 
/*
Сколько букв открыли. Сравниваем с длиной истинного слова. И если количество букв будет равно длине слова, то мы проверем слово. Если верно выпдет сообщение "Верно". 
Только кнопка следущей связки станет видимой.
*/ set_text_on_view(""+view_name, "", "Button"); func_view(""+view_name, "false");open_letters++;int iii = 0;
while(iii < true_word.length()) {if( ("").contains( ((Button) findViewById(getResources().getIdentifier("a"+(iii+1), "id", this.getPackageName()))).getText() ) ) { set_text_on_view("a"+(iii+1), ""+old_letter, "Button"); func_view("a"+(iii+1), "true");
// The letter goes into the first empty answer slot, and the same position of result_word is
// overwritten.
result_word = result_word.substring(0, iii) + old_letter + result_word.substring(iii+1); 
	//Если по длине слово совпало с open_letters, то происходит что-то одно.
	 if(open_letters == true_word.length()){ if(result_word.contains(true_word)){
	image_id = getResources().getIdentifier("alf5", "drawable", this.getPackageName());
	int iii2 = 1; while(iii2 < true_word.length()+1){set_background("a"+iii2, image_id); iii2 = iii2+1;}
	true_answer_func();}else{image_id = getResources().getIdentifier("alf_bad", "drawable", this.getPackageName());int iii2 = 1; while(iii2 < true_word.length()+1){set_background("a"+iii2, image_id); iii2 = iii2+1;}
	//Берем задержку в 0.5 секунды- после чего убираем окраску
handler.postDelayed(new Runnable(){
	public void run() {
	// After 0.5 s the wrong-answer colour is replaced by the normal slot background.
	image_id = getResources().getIdentifier("alf4", "drawable", getPackageName()); int iii3 =1; while(iii3 < true_word.length()+1){set_background("a"+iii3, image_id);iii3 = iii3+1;}}}, 500);}}
break;}iii = iii+1;}}}}
//Меняет видимость или доступность элемента по имени его id
public void func_view(String what_id, String what_pos){ScaParam.set_vis_enable_btn( findViewById(getResources().getIdentifier("" + what_id, "id", this.getPackageName())), ""+what_pos );}
//*****************************************************************************************************************************************************************
//Убираем букву из ответа и возвращаем ее на поле букв
public void remove_letter(View v){ if( if_can_touch == true){ 
// Ids look like "a3", so substring(1) gives the slot number. result_word is not touched here,
// since the slot is overwritten when a letter is placed in it again.
view_name = v.getResources().getResourceEntryName(v.getId()); view_number = Integer.parseInt(view_name.substring(1));
/*
Подставляем букву, на которой нажал пользователь
*/
old_letter = (((Button) findViewById(getResources().getIdentifier(""+view_name, "id", this.getPackageName()))).getText()).toString(); 
//Количество открытых букв уменьшаем
open_letters = open_letters-1;
//Очищаем кнопку в ответе
set_text_on_view(""+view_name, "", "Button"); 
//Делаем кнопку неактивной
func_view(""+view_name, "false");
//После чего возвращаем собранную букву на ее место. 
int iii = 0; while(iii<12){ if(("").contains(((Button) findViewById(getResources().getIdentifier("l"+(iii+1), "id", this.getPackageName()))).getText())) {set_text_on_view("l"+(iii+1), ""+old_letter, "Button"); func_view("l"+(iii+1), "true");break;} iii = iii+1;}
}}

//Далее наши функции подсказок
public void tips_func(View v) { if( if_can_touch_tips == true){ if_can_touch = false;if(ScaMenLev.num_coins_main > 9){set_text_face("Text", "tip_tittle_big", typeFace);set_text_face("Text", "num_coins_tip", typeFace);func_view("tips_block", "visible"); switch (v.getId()){case R.id.tip1: what_tip = 1; set_text_on_view("num_coins_tip", "" + "- 10", "TextView"); set_text_on_view("tip_text", "" + getResources().getString(R.string.tip1), "TextView"); set_text_face("Text", "tip_text", typeFace); break; case R.id.tip2: what_tip = 2; set_text_on_view("num_coins_tip", "" + "- 10", "TextView"); set_text_on_view("tip_text", "" + getResources().getString(R.string.tip2), "TextView");set_text_face("Text", "tip_text", typeFace);break;
}/*Если монет не хватает*/}else{no_coins_func(null);}}}
//*****************************************************************************************************************************************************************
public void no_coins_func(View v) {if( if_can_touch_tips == true){ if_can_touch = false; /*Пока выполнено меньше 5 заданий, показываем список невыполненных заданий*/
// Below 5 finished tasks, the task list is shown without the ones whose keys are saved. Otherwise
// the player is offered a restart.
if(ScaMenLev.event_num < 5){
if(ScaMenLev.lSettings.contains("vieapps_open")){func_view("task1", "gone");}if(ScaMenLev.lSettings.contains("vieyoutube_open")){func_view("task2", "gone");}if(ScaMenLev.lSettings.contains("down_1_open_")){func_view("task3", "gone");}if(ScaMenLev.lSettings.contains("down_2_open_")){func_view("task4", "gone");}if(ScaMenLev.lSettings.contains("down_3_open_")){func_view("task5", "gone");}if(ScaMenLev.lSettings.contains("down_4_open_")){func_view("task6", "gone");}func_view("over_block", "visible");}else{
/*Все задания выполнены*/
set_text_on_view("no_top_text", "" + getResources().getString(R.string.no_task) , "TextView");
set_text_on_view("no_dop_text", "" + getResources().getString(R.string.task_no) , "TextView");func_view("no_table", "visible");/*Видны уже две кнопки*/
func_view("no_yes", "visible");func_view("no_no", "visible");func_view("no_close", "gone");}}}
public void close_no_tips(View v){/*Возвращаем возможность нажимать кнопки*/if_can_touch = true;func_view("over_block", "gone");}
//*****************************************************************************************************************************************************************
public static boolean isPackageInstalled(Context c, String targetPackage){PackageManager pm = c.getPackageManager();boolean installed = false;try{pm.getPackageInfo(targetPackage, 0);installed = true;}catch (PackageManager.NameNotFoundException e){installed = false;}return installed;}
/* 
Подтверждение подсказки: no_btn - закрыть, yes_btn - применить подсказку.
*/
public void do_tips(View v) {switch (v.getId()){case R.id.no_btn: if_can_touch = true; func_view("tips_block", "gone");break; 
case R.id.yes_btn: 
// what_tip is set by tips_func. tips_func opens this panel only with at least 10 coins, which is
// what either tip costs.
switch (what_tip) {
	//1 Открываем следующую букву слова
	case 1: correct_coins("minus", 10);if_can_touch = true;
	//Вытаскиваем из слова все лишние буквы
	int i_tip1 = first_tip_progress;
	// i_tip1 is incremented before use, so this checks slots after the hinted ones. Any letter
	// there goes back to the first empty letter button.
	while(i_tip1< true_word.length()){i_tip1++; if(("").contains(((Button) findViewById(getResources().getIdentifier("a"+i_tip1, "id", this.getPackageName()))).getText())){}else{old_letter = (((Button) findViewById(getResources().getIdentifier("a"+i_tip1, "id", this.getPackageName()))).getText()).toString(); set_text_on_view("a"+i_tip1, "", "Button"); func_view("a"+i_tip1, "false"); int i_tip2 =0;while(i_tip2 < 12){i_tip2 = i_tip2 + 1; if(("").contains(((Button) findViewById(getResources().getIdentifier("l"+i_tip2, "id", this.getPackageName()))).getText())){set_text_on_view("l"+i_tip2, ""+old_letter, "Button"); func_view("l"+i_tip2, "true"); break;}}}}
//Теперь нужно собрать и закрасить букву
int i_tip5 =0; while(i_tip5 < 12){i_tip5 = i_tip5 +1; if((""+true_word.charAt(first_tip_progress)).equals(((Button) findViewById(getResources().getIdentifier("l"+i_tip5, "id", this.getPackageName()))).getText())){set_text_on_view("l"+i_tip5, "", "Button"); func_view("l"+i_tip5, "false");
//Ставим букву на свое место в ответе
set_text_on_view("a"+(first_tip_progress+1), ""+true_word.charAt(first_tip_progress), "Button"); func_view("a"+(first_tip_progress+1), "false");
//закрасили
image_id = getResources().getIdentifier("alf5", "drawable", this.getPackageName()); open_letters = first_tip_progress;func_view("tips_block", "gone");
//Если это последняя буква слова - слово угадано
if(open_letters == true_word.length()-1){int iii2 = 1; while(iii2 < true_word.length()+1){set_background("a"+iii2, image_id); iii2 = iii2+1;}true_answer_func(); break;}
set_background("a"+(first_tip_progress+1), image_id);
handler.postDelayed(new Runnable(){
	public void run() {
	// This runs after first_tip_progress has been incremented at the end of the tip, so
	// "a"+first_tip_progress is the slot just revealed. For example, revealing index 0 colours a1
	// and clears a1.
	image_id = getResources().getIdentifier("alf4", "drawable", getPackageName()); set_background("a"+first_tip_progress, image_id);}}, 350);
// Keeps result_word in step with the revealed letter, so a later full check still matches.
result_word = result_word.substring(0, first_tip_progress) + true_word.charAt(first_tip_progress) + result_word.substring(first_tip_progress+1);
//Открытых букв добавляем.
first_tip_progress = first_tip_progress+1; open_letters = open_letters+ 1; break;}}
	break; 
	case 2: //При использовании второй подсказки убираем из ответа неподсказанные буквы и оставляем на поле только буквы слова.
	// Tip 2 clears answer slots after the hinted ones and leaves hinted letters in place.
	int i_tip3 = first_tip_progress;while(i_tip3< true_word.length()){i_tip3++; if(("").contains(((Button) findViewById(getResources().getIdentifier("a"+i_tip3, "id", this.getPackageName()))).getText())){}else{set_text_on_view("a"+i_tip3, "", "Button"); func_view("a"+i_tip3, "false"); }} 
	correct_coins("minus", 10);
	// All twelve letter buttons are emptied first, so find_btn_and_set_letter always has empty
	// buttons to fill.
	int i_tip4 = 0; while(i_tip4 < 12){i_tip4++; set_text_on_view("l"+i_tip4, "", "Button"); func_view("l"+i_tip4, "false");}
	//Расставляем на поле только оставшиеся буквы слова
	int i_tip6 = first_tip_progress; while(i_tip6 < true_word.length()){find_btn_and_set_letter(i_tip6); i_tip6 +=1;}
	if_can_touch = true;
	//Прячем блок подсказок и отключаем вторую подсказку
	func_view("tips_block", "gone"); open_letters = first_tip_progress; 
	findViewById(getResources().getIdentifier("tip2", "id", this.getPackageName())).setBackgroundResource(R.drawable.tip_2_no);
	// Tip 2 stays disabled until next_question turns it back on.
	func_view("tip2", "false"); break;	
	default: break; 
}}}
//////////////////////////////////////////////////////////////////////////////////////////////////////////
//Метод для списания монет. В нем мы можем пополнить или вычесть количество монет.
public void correct_coins(String plus_minus, int count_coins){
// Any other plus_minus value leaves the total unchanged, but it is still saved below.
switch(plus_minus){case "plus": ScaMenLev.num_coins_main = ScaMenLev.num_coins_main + count_coins; break; case "minus": ScaMenLev.num_coins_main = ScaMenLev.num_coins_main - count_coins; break;}
// The coin total is stored under the "levels_open" key. closse_no_table writes "100" to the same
// key on reset.
set_text_on_view("coins_num", "" + ScaMenLev.num_coins_main, "TextView"); editor = ScaMenLev.lSettings.edit(); editor.putString("levels_open", ""+ScaMenLev.num_coins_main); editor.apply();}
//////////////////////////////////////////////////
//Обрабатывает нажатие на кнопку с заданиями.
public void buy_coins(View v){if(if_internet_ok == true){ func_view("over_block", "gone");editor = ScaMenLev.lSettings.edit();switch (v.getId()){
//Вводим ссылку на наше приложение
case R.id.task1: use_event = 30; 
// use_event holds the reward that onStop credits after leaving for the store. It is cleared on
// failure, so no coins are given.
Intent mIntent0 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=en.scalesdev.word1_pics4"));try{startActivity(mIntent0); editor.apply(); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show(); }catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true; use_event = 0;}break; 
//Вводим ссылку на канал
case R.id.task2: use_event =50; Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID")); try{startActivity(mIntent); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show(); }catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true; use_event = 0;}break;
//Вводим ссылки на 4 игры в заданиях
case R.id.task3:Intent mIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=en.scalesdev.guess_word")); try{startActivity(mIntent1); editor.putString("num_task", "1"); editor.apply(); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show(); }catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true;}break;
// Install tasks give no reward on stop. The saved num_task is checked in onStart against the
// installed package.
case R.id.task4:Intent mIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vizyygames.movie_quiz")); try{startActivity(mIntent2); editor.putString("num_task", "2"); editor.apply(); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show();}catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true;}break;		
case R.id.task5:Intent mIntent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.originalgames.shadow1_pic1")); try{startActivity(mIntent3); editor.putString("num_task", "3"); editor.apply(); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show();}catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true;}break;
case R.id.task6:Intent mIntent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.originalgames.shadow_quiz2")); try{startActivity(mIntent4); editor.putString("num_task", "4"); editor.apply(); Toast.makeText(this, "" + getResources().getString(R.string.loading), Toast.LENGTH_LONG).show();}catch(ActivityNotFoundException e){Toast.makeText(this, "" + getResources().getString(R.string.faulte), Toast.LENGTH_LONG).show(); if_can_touch = true; use_event = 0;}break;}}else{
//Если нет интернета
set_text_on_view("no_top_text", "" + getResources().getString(R.string.no_internet) , "TextView");set_text_on_view("no_dop_text", "" + getResources().getString(R.string.check_internet), "TextView");func_view("no_table", "visible"); func_view("over_block", "gone"); func_view("no_close", "visible");}}
//Закрыть окно сообщения
public void close_buy_coins(View v){func_view("no_table", "gone"); if_can_touch = true;}
//Действия если слово угадано
private void true_answer_func(){ 
// Touch on letters and tips stays blocked until next_question. level_open 99 is the last word, so
// the button leads to the menu.
if_can_touch = false; if_can_touch_tips = false; func_view("letters_block", "invisible"); func_view("true_answer", "visible"); correct_coins("plus", 10); /*Заканчиваем на уровне*/if(ScaMenLev.level_open == 99){set_text_on_view("next_button", "" + getResources().getString(R.string.in_menu), "Button");}}
/*
Следущий вопрос. Он должен сработать только когда у нас верное слово
*/
public void next_question(View v){
main_pic.setImageResource(android.R.color.transparent); big_pic = 0;
if(ScaMenLev.level_open == 99){startActivity(new Intent(this, ScaMenLev.class));}else{
//after - задержка перед сменой вопроса: 0.5с если показали полноэкранную рекламу, иначе без задержки
 if(full_show==2){ if(preloader.ad_fullscreen != null){ if (preloader.ad_fullscreen.isLoaded()) {//Если полноэкранная реклама загружена, то она должна быть проиграна
 ScaParam.ads_was_show = 1; preloader.ad_fullscreen.show(); after = 500;}else{after = 0; ScaPreMen.reload_ads();}}else{after =0; ScaPreMen.reload_ads(); }
 // full_show goes back to 0 only when an ad was really shown. Otherwise it stays at 2, so the ad
 // is tried again on the next question.
 if(ScaParam.ads_was_show != 0){full_show = 0;}else{ScaParam.ads_was_show = 0;}/*Цифра 500 это откладывание выполнения задач на 0.5с.*/ }else{after =0; full_show = full_show +1; }
 // With after = 0 the timer finishes at once. With 500 the next word is set up 0.5 s later, after
 // the fullscreen ad has opened.
 new CountDownTimer(after,after) {//Сложим в CountDown
 public void onTick(long millisUntilFinished){}
	public void onFinish() {
	// level_open is raised before set_new_word(level_open+1), so the next word and its pictures
	// come from the new level.
	ScaMenLev.level_open = ScaMenLev.level_open+1; editor = ScaMenLev.lSettings.edit(); editor.putString("level_open", ""+ScaMenLev.level_open); editor.apply(); 
	findViewById(getResources().getIdentifier("tip2", "id", getPackageName())).setBackgroundResource(R.drawable.tip_2);func_view("tip2", "true");
	if_can_touch = true; if_can_touch_tips = true; func_view("letters_block", "visible"); func_view("true_answer", "invisible"); 
	/*Возвращаем кнопкам ответа исходный фон*/ 
	image_id = getResources().getIdentifier("alf4", "drawable", getPackageName()); int iii3 = 0; while(iii3< true_word.length()){iii3 +=1; 
	/*Убираем буквы с полей*/ set_text_on_view("a"+iii3, "", "Button"); func_view("a"+iii3, "gone"); func_view("a"+iii3, "false"); set_background("a"+iii3, image_id); }
	// set_new_word only appends to letters_list, so it must be cleared first. Otherwise old
	// letters would be shuffled in and l1..l12 would show the wrong set.
	open_letters = 0; first_tip_progress = 0; letters_list.clear();
	//Возвращаем кнопкам прежнюю видимость
	int i1 =0; while(i1 < 12){i1 = i1 +1; set_text_on_view("l"+i1, "", "Button"); func_view("l"+i1, "true");}set_new_word(ScaMenLev.level_open+1);
	}/*(after.after)- длительность возврата*/}.start();}}
	
	
public void closse_no_table(View v){/*этот метод работает для всех закрывашек*/
// Restart sets the level to 0 and the stored coins to 100, then returns to the menu.
switch (v.getId()){case R.id.no_no: func_view("no_table", "gone"); if_can_touch = true; break;case R.id.no_yes: editor = ScaMenLev.lSettings.edit(); editor.putString("levels_open", "100"); editor.putString("level_open", "0"); editor.apply(); startActivity(new Intent(this, ScaMenLev.class));break;}}
//Найдем и покажем нужную букву
private void find_btn_and_set_letter(int id_let){
// Picks a button from l1..l12. It retries recursively until it hits an empty one, so at least one
// empty button must exist.
random_num = rnd.nextInt(12) + 1;
/*Если случайно выбранная клетка пустая - ставим в нее букву, иначе ищем другую*/ if(("").contains(((Button) findViewById(getResources().getIdentifier("l"+random_num, "id", this.getPackageName()))).getText())) {
set_text_on_view("l"+random_num, ""+true_word.charAt(id_let), "Button"); func_view("l"+random_num, "true");}else{find_btn_and_set_letter(id_let);}}
//**************************************************
private void set_text_on_view(String id_mass, String what_words, String type_btn)
{switch (type_btn){case "TextView": ((TextView) findViewById(getResources().getIdentifier(id_mass, "id", this.getPackageName()))).setText(what_words); break; case "Button": ((Button) findViewById(getResources().getIdentifier(id_mass, "id", this.getPackageName()))).setText(what_words); break;}}
//**************************************************
private void set_background(String id_mass, int what_img){findViewById(getResources().getIdentifier(id_mass, "id", this.getPackageName())).setBackgroundResource(what_img);}
/*Начисляем монеты за выполненное задание*/
protected void onStop() {
super.onStop();
// Leaving for a task page stops this activity, so the reward is credited here and its task is
// marked done.
if(use_event > 0){correct_coins("plus", use_event);
ScaMenLev.event_num = ScaMenLev.event_num+1;
editor = ScaMenLev.lSettings.edit();
editor.putString("events_num", "" + ScaMenLev.event_num);
// These keys hide finished tasks in no_coins_func.
if(use_event==50){editor.putString("vieyoutube_open", "0");}
if(use_event==30){editor.putString("vieapps_open", "0");}
editor.apply();}}
//*************************************************
  public void onBackPressed() {
back_func(null);
}//**************************************************
public void back_func(View v){startActivity(new Intent(this, ScaMenLev.class));}}
