/*
 * Runs one level of a fifteen-question quiz in which each correct answer climbs a prize ladder and
 * a single wrong answer or timeout ends the game. onCreate opens the question database, binds the
 * views and reads the level from the launching intent. A background task then loads the sounds,
 * after which the questions are loaded on the UI thread and the first is shown. Each question
 * starts a sixty-second countdown; a tapped answer is confirmed in a dialog before checkAnswer
 * scores it. Three one-time lifelines are granted by the rewarded video callback using the help
 * stored in pendingHelp, and finish hands the pass flag, level and score back to the caller.
 */
package net.brirerel.quizsepakbola;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.brirerel.quizsepakbola.adapter.AnswerAdapter;
import net.brirerel.quizsepakbola.adapter.PrizeAdapter;
import net.brirerel.quizsepakbola.model.Prize;
import net.brirerel.quizsepakbola.model.Quiz;

//MainMilionareActivity class
public class MainMilionareActivity extends AppCompatActivity
{
    public static int maxLevels = 9;
    private TextView questionText;
    private TextView scoreText;
    private TextView livesText;
    private TextView timerText;
    private TextView helpText;
    private TextView levelText;
    private ImageView fiftyIcon,phoneIcon,audienceIcon;
    /**
     * Question on screen; checkAnswer, the lifelines and the answer click handler all read it.
     */
    private Quiz currentQuestion;
    private List<Object> items;
    private List<Quiz> questions;
    /**
     * Zero-based position in questions and also in the prize ladder; it only grows, by one per
     * correct answer.
     */
    private int questionIndex = 0;
    /**
     * Fixed at 15 in onCreate, so the loaded level must supply at least that many questions or
     * questions.get fails.
     */
    private int questionCount = 0;
    private int score = 0;
    /**
     * Starts at one, so the first wrong answer or timeout drops it to zero and ends the game.
     */
    private int lives = 1;
    private boolean flagUnused = false;
    private String unusedTextA = "2000";
    private String unusedTextB = "2020";
    /**
     * "1" only after the last question is answered correctly; finish returns it as the "unlock"
     * extra and shareResult picks its subject from it.
     */
    private String passed = "0";
    /**
     * Level key sent to the database query, replaced by the "qlevel" extra in onCreate.
     */
    private String levelId = "1";
    private String passLevel = "5";
    private View toastView;
    private ImageView toastImage;
    private ListView answerList;
    AnswerAdapter answerAdapter;
    SoundPlayer soundPlayer;
    int correctSound;
    /**
     * Filled top prize first by setupPrizes, so position 0 is the largest amount and position 14
     * the smallest.
     */
    private ArrayList<Prize>prizes= new ArrayList<>();
    private RecyclerView prizeList;
    private PrizeAdapter prizeAdapter;
    int wrongSound;
    int pintarSound;
    int netnotSound;
    int winSound;
    int loseSound;
    private RecyclerView.LayoutManager layoutManager;
    DatabaseHelper databaseHelper;
    SQLiteDatabase database ;
    CountDownTimer timer;
    private RewardedVideoAd rewardAd;
    /**
     * Each lifeline flag goes from 0 to 1 once that help is granted, and its icon click handler
     * then ignores further taps.
     */
    int fiftyUsed = 0;
    int friendUsed = 0;
    int audienceUsed = 0;
    /**
     * With fifteen amounts the ladder list runs from position 0 to 14; the prize for question i
     * sits at 14 - i.
     */
    int topPrizeIndex =14; //prize array index 0
    /**
     * Set by the first checkAnswer call, including a timeout; exitWithAd shows the interstitial
     * only when this is true.
     */
    boolean answered = false;
    /**
     * Seconds shown in timerText, counted down by the timer's onTick.
     */
    int timeLeft = 60;
    @Override
    public void onBackPressed()
    {
        // Asks before leaving; Yes goes through exitWithAd so the result is still returned by
        // finish, and No just closes the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogexitquiz);
        final Button btnYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnYes.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                exitWithAd();
            }
        });
        btnNo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Which lifeline the next rewarded video grants; showHelpVideo sets it and the onRewarded
     * callback reads it.
     */
    private String pendingHelp = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainmil);
        getSupportActionBar().hide();
        ((MyApplication)getApplication()).loadInterstitial();
        MobileAds.initialize(this,getString(R.string.admob_app_id));
        //rewarded ad
        rewardAd=MobileAds.getRewardedVideoAdInstance(this);
        // Starts fetching a rewarded video now so one may be ready when a lifeline icon is tapped.
        loadRewardAd();

        databaseHelper = new DatabaseHelper(this);
        try
        {
            // A failure to prepare the database file stops the app with an Error, since no
            // question could be loaded without it.
            databaseHelper.prepareDatabase();
        }
        catch (IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        try {

            databaseHelper.openDatabase();
            database = databaseHelper.getWritableDatabase();
        } catch (SQLException e) {
            throw e;
        }
        currentQuestion = new Quiz();
        // The ladder holds fifteen prizes, so a full game is fifteen questions.
        questionCount = 15;
        bindViews();
        resetScoreboard();
        Bundle extras = getIntent().getExtras();
        // Without extras no level is known: no questions are loaded, no timer starts and
        // setupPrizes is not reached.
        if (extras == null)
        {
            return;
        }
        levelId = extras.getString("qlevel");
        // The task's progress dialog needs an Activity context, hence this is passed in before
        // execute.
        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.context = this;
        loadDataTask.execute("");
        // Runs before the task's onPostExecute, which is posted to this same UI thread, so the
        // ladder exists before the first answer can be scored.
        setupPrizes();
    }
    /**
     * Returns a value from min to max inclusive; for example randomInt(0,0) gives nextInt(1) + 0,
     * which is always 0.
     */
    public static int randomInt(int min, int max)
    {
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
    /**
     * Loads sounds off the UI thread behind a progress dialog, then loads the questions and shows
     * the first one on the UI thread once loading is done.
     */
    private class LoadDataTask extends AsyncTask<String, Void, String>
    {
        protected Context context;
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(context, "Loading Data", "Please Wait...", true);
        }
        @Override
        protected String doInBackground(String...message)
        {
            // Only sounds are loaded here; questions are read in onPostExecute because
            // showQuestion touches views.
            loadSounds();
            return "Executed";
        }
        @Override
        protected void onPostExecute(String executed)
        {
            progressDialog.dismiss();
            loadQuestions();
        }
    }
    /**
     * Plays only when the global sound setting equals 1.
     */
    private void playSound(int soundfxid){
        if (GameState.soundEnabled == 1) soundPlayer.playSound(soundfxid);
    }
    /**
     * Scores one answer by exact string match with the correct answer, updates the ladder and
     * either moves on or ends the game. For example, a correct answer on question index 4 sets
     * score to the ladder amount at position 14 - 4 = 10, which is 1000.
     */
    private void checkAnswer(String selectedAnswer)
    {

        answered = true;
        int[] ssound = {correctSound}; //array of sound to be played
        int[] wsound ={wrongSound};
        // Each sound array has one entry, so the index drawn from 0 to 0 is always 0.
        int sindex = randomInt(0,0);
        Log.d("TAG","cuuranswer:"+currentQuestion.getCorrectAnswer()+" - "+selectedAnswer);
        if (currentQuestion.getCorrectAnswer().equals(selectedAnswer))
        {
            playSound(ssound[sindex]);
            toastImage.setImageResource(R.drawable.good);
            showAnswerToast();
            // Maps the question to its ladder row; question 0 gives row 14 (100) and question 14
            // gives row 0 (1000000).
            int amindex = topPrizeIndex-questionIndex;
            score = prizes.get(amindex).getAmount();
            scoreText.setText(score+"");
            prizes.get(amindex).setHighlighted(1);
            prizeAdapter.notifyDataSetChanged();
            // After the fifteenth correct answer the level counts as passed and the finish dialog
            // is shown instead of another question.
            if (questionIndex == questionCount-1){ //answer is correct and no more questions
                passed = "1";
                showFinishDialog();
            }
            else { //answer is correct and more question left
                questionIndex++;
                showQuestion();
            }
        } else{ //answer is not correct

            playSound(wsound[sindex]);
            // With lives starting at one this always reaches zero, so the return below is not
            // taken and the game ends as failed.
            lives--;
            toastImage.setImageResource(R.drawable.wrong);
            showAnswerToast();
            livesText.setText(lives+"");
            if (lives > 0) return;
            passed = "0";
            showFinishDialog();
        }
    }
    /**
     * Reuses the single inflated toast view, whose image checkAnswer sets to the good or wrong
     * picture just before showing it.
     */
    private void showAnswerToast(){
        Toast toast = new Toast(this);
        toast.setView(toastView);
        toast.show();
    }
    /**
     * Shows the chosen text back to the player in a Yes/No dialog.
     */
    private void confirmAnswer(final String answer){
        final String msg = "Jawaban Anda adalah <"+ answer + ">\nSudah yakin dengan jawaban Anda ?";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogyesno);
        ((TextView)dialog.findViewById(R.id.textViewConfirm)).setText(msg);
        final Button btnYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnYes.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // An answer is checked only after the player confirms it, and only while the game
                // is still on: time may have run out while this dialog was open. Choosing No
                // leaves the question open with the timer still running.
                if (lives > 0 && passed.equals("0")) checkAnswer(answer);
            }
        });
        btnNo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //create list of all prizes
    private void setupPrizes(){
        // Fifteen amounts in ascending order; topPrizeIndex must be the last valid index of this
        // array.
        int [] prizeAmount= new int[]{100,200,300,500,1000,2000,4000,8000,16000,32000,64000,125000,250000,500000,1000000};
        prizes.clear();
        // Walks the array backwards so the largest prize is added first and appears at the top of
        // the list.
        for (int i=topPrizeIndex;i>=0;i--){
            // The amounts 1000, 32000 and 1000000 are built with a second argument of 1, the
            // others with the one-argument constructor.
            if (prizeAmount[i]==1000 || prizeAmount[i] == 32000 || prizeAmount[i]== 1000000){
                prizes.add(new Prize(prizeAmount[i],1));
            } else {
                prizes.add( new Prize(prizeAmount[i]));
            }
        }
        // Two spans in vertical orientation. This replaces the
        // LinearLayoutManager set in bindViews.
        GridLayoutManager grid = new GridLayoutManager(this,2, RecyclerView.VERTICAL,false);
        prizeList.setLayoutManager(grid);
        prizeAdapter = new PrizeAdapter(prizes,this);
        prizeList.setAdapter(prizeAdapter);
    }
    /**
     * Replaces any running countdown and starts a new sixty-second one; timeLeft is reset only
     * when an earlier timer existed, while the first timer uses the field's initial 60.
     */
    private void startTimer(){
        if (timer!=null){
            timer.cancel();
            timeLeft = 60;
        }
        // Ticks once a second for sixty seconds; each tick shows the current count and then lowers
        // it.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(timeLeft));
                timeLeft--;
            }

            public void onFinish() {
                Log.d("TAG","finishtimer");
                // Runs the normal answer check with a fixed text, so running out of time goes
                // through the same life and finish handling as a wrong pick.
                checkAnswer("aa");
            }
        }.start();

    }
    /**
     * Relies on bindViews having run first, since it writes into the bound text views.
     */
    private void resetScoreboard()
    {
        scoreText.setText("0");
        livesText.setText(""+lives);
    }
    private void bindViews()
    {
        questionText = (TextView) findViewById(R.id.textViewQuestion);
        scoreText = (TextView) findViewById(R.id.textViewScore);
        livesText = (TextView) findViewById(R.id.textViewLive);
        timerText = (TextView) findViewById(R.id.tvTimer);
        helpText = (TextView) findViewById(R.id.textViewHelp);
        levelText = (TextView) findViewById(R.id.textViewNoQuiz);
        answerList =(ListView)findViewById(R.id.listViewAnswer);
        // The toast layout is inflated once here and reused for every answer toast.
        toastView = getLayoutInflater().inflate(R.layout.toastlayout, (ViewGroup)findViewById(R.id.toastlayout));
        toastImage = (ImageView) toastView.findViewById(R.id.image);
        fiftyIcon =(ImageView)findViewById(R.id.imageViewFifty);
        phoneIcon = (ImageView)findViewById(R.id.imageViewPhone);
        audienceIcon = (ImageView)findViewById(R.id.imageViewAudience);
        prizeList= (RecyclerView)findViewById(R.id.recyclerViewPrize);
        toastImage.setImageResource(R.drawable.good);
        prizeList.setHasFixedSize(true);
        // Temporary layout; setupPrizes later swaps in a two-column grid.
        layoutManager = new LinearLayoutManager(this);
        prizeList.setLayoutManager(layoutManager);
        fiftyIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each lifeline icon offers its rewarded video only while the matching flag is
                // still 0.
                if (fiftyUsed==0) {
                    showHelpVideo("fifty");
                }
            }
        });
        phoneIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick (View view){
                if (friendUsed==0){
                    showHelpVideo("friend");
                }
            }
        });
        audienceIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (audienceUsed ==0 ){
                    showHelpVideo("audience");
                }
            }
        });

    }

    /**
     * Shows the question at questionIndex with a fresh countdown and a new answer adapter, and
     * hides any lifeline text left from the previous question.
     */
    private void showQuestion()
    {
        helpText.setVisibility(View.GONE);
        // Restarting the countdown here also cancels the one left over from the previous question.
        startTimer();
        currentQuestion = questions.get(questionIndex);
        levelText.setText((questionIndex+1)+"/"+questionCount);
        final String msg = currentQuestion.getTitle()+ " ?";
        questionText.setText(msg);
        answerAdapter = new AnswerAdapter(this,0, currentQuestion.getAnswers());
        answerList.setAdapter(answerAdapter);
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the answer up by tapped position in the current question's list, so it
                // follows any removals made by the fifty-fifty lifeline.
                String selected = currentQuestion.getAnswers().get(position).getText();
                confirmAnswer(selected);

            }
        });
    }
    /**
     * Removes up to two wrong answers from the current question's answer list and marks the
     * lifeline as spent.
     */
    private void useFiftyFifty()
    {
        int x =0;
        for (int i=0;i<currentQuestion.getAnswers().size();i++){
            if (! currentQuestion.getAnswers().get(i).getText().equals(currentQuestion.getCorrectAnswer())){
                currentQuestion.getAnswers().remove(i); //remove a wrong answer
                x ++;
            }
            // The adapter is notified only once two answers have been removed.
            if (x==2){
                answerAdapter.notifyDataSetChanged();
                break;
            }
        }
        fiftyIcon.setImageResource(R.drawable.help_5050_used);
        fiftyUsed =1;
    }
    /**
     * Shows a short chat in helpText whose reply is the correct answer itself.
     */
    private void useFriendHelp(){
        helpText.setVisibility(View.VISIBLE);
        String friendChat = "Saya : Tolong bantu saya jawab pertanyaan ini. \nTeman : Ok\nSaya :"+currentQuestion.getTitle()+ "?\nTeman :" + currentQuestion.getCorrectAnswer();
        phoneIcon.setImageResource(R.drawable.help_friend_used);
        helpText.setText(friendChat);
        friendUsed=1;
    }


    /**
     * Lists every answer with a fixed share: 70% for the correct one and 10% for each other, so
     * four answers add up to 70 + 10 + 10 + 10 = 100.
     */
    private void useAudienceHelp(){
        helpText.setVisibility(View.VISIBLE);
        String msg = currentQuestion.getTitle()+"?";
        for(int i =0;i<currentQuestion.getAnswers().size();i++){
            String a =currentQuestion.getAnswers().get(i).getText();
            if (a.equals(currentQuestion.getCorrectAnswer()))
                msg = msg+"\n"+a+" : 70%";
            else
                msg =msg+"\n"+a+" : 10%";
        }
        audienceIcon.setImageResource(R.drawable.help_audience_used);
        helpText.setText(msg);
        audienceUsed=1;
    }
    /**
     * Sends a plain-text share of the app's store page with a subject that says whether the level
     * was completed.
     */
    private void shareResult(){
        String appPackageName = getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        if (passed.equals("1"))
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Saya telah menyelesiakan Level " + levelId + " Millionare Game");
        else
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Saya sudah di Level " + levelId + " Millionare Game");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);
    }

    /**
     * Shows the preloaded interstitial and finishes when it closes, or finishes at once when no ad
     * is loaded or no answer has been given yet.
     */
    private void exitWithAd(){
        InterstitialAd interstitial = ((MyApplication) getApplication()).getInterstitial();
        if (interstitial.isLoaded() && answered) {
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainMilionareActivity.this.finish();
                }
            });
            interstitial.show();
        } else {
            MainMilionareActivity.this.finish();
        }
    }

    /**
     * Requests a rewarded video and sets the listener that grants the pending lifeline.
     */
    private void loadRewardAd(){
        rewardAd.loadAd(getString(R.string.reward_ads_id),new AdRequest.Builder().addTestDevice("4556D02ACD211FF23788C305F938B78F").addTestDevice("50B702D75830349C8A8E83777A4D6C81").addTestDevice("EAF54A80776DD01A4B5CD96B57C9F168").addTestDevice("C5E44C4253EBA79323AA8A6BFD0A0855").build());
        rewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                // The reward is applied to the question on screen at that moment, chosen by the
                // help stored in pendingHelp.
                if (pendingHelp.equals("fifty")) useFiftyFifty();
                else if (pendingHelp.equals("friend")) useFriendHelp();
                else if (pendingHelp.equals("audience")) useAudienceHelp();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A rewarded video is shown only once, so a new one is requested each time one
                // closes.
                loadRewardAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });
    }

    /**
     * Stores the requested lifeline and stops the countdown, then offers the matching video; the
     * countdown starts again only when showQuestion shows the next question.
     */
    public void showHelpVideo(final String help)
    {
        pendingHelp =help;
        // The timer is still null if no question has been shown yet.
        if (timer != null) timer.cancel();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogvideo);
        ImageView iv=(ImageView)dialog.findViewById(R.id.imageViewVideo);
        TextView tv=(TextView)dialog.findViewById(R.id.textViewVideo);
        if (help.equals("friend")){
            iv.setBackgroundResource(R.drawable.help_friend);
            tv.setText("Tonton Video untuk mendapatkan bantuan bertanya pada teman");
        } else if (help.equals("fifty")){
            iv.setBackgroundResource(R.drawable.help_5050);
            tv.setText("Tonton Video untuk mendapatkan bantuan 50:50");
        }else if (help.equals("audience")){
            iv.setBackgroundResource(R.drawable.help_audience);
            tv.setText("Tonton Video untuk mendapatkan bantuan bertanya pada penonton");
        }
        final Button button=(Button)dialog.findViewById(R.id.buttonVideo);
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                showRewardAd();
            }
        });
        dialog.show();
    }

    /**
     * Cancels the countdown and hands the pass flag, level and displayed score back to the caller
     * before closing.
     */
    @Override
    public void finish()
    {
        // There is no timer when the game was opened without a level.
        if (timer != null) timer.cancel();
        // The score is taken from the displayed text, which is "0" until the first correct answer.
        Intent data = new Intent();
        data.putExtra("unlock",passed);
        data.putExtra("plevel",""+levelId);
        data.putExtra("score",scoreText.getText().toString());
        setResult(RESULT_OK,data);
        super.finish();
    }
    /**
     * Called from the background task; the handles stored here are passed to playSound later.
     */
    public void loadSounds()
    {
        soundPlayer = new SoundPlayer(1,this); //create the instance
        correctSound = soundPlayer.load(this,R.raw.mcorrect,1); //priority 1. ints are positive, with larger values having higher priority.
        wrongSound = soundPlayer.load(this,R.raw.mwrong,1);
        pintarSound = soundPlayer.load(this,R.raw.pintar,1);
        netnotSound = soundPlayer.load(this,R.raw.netnot,1);
        winSound = soundPlayer.load(this,R.raw.mwin,1);
        loseSound = soundPlayer.load(this,R.raw.mlose,1);
    }
    /**
     * Loads the level's questions with the database opened in onCreate and shows the first one.
     */
    public void loadQuestions()
    {
        items= new ArrayList<>();
        questions=databaseHelper.getQuestions(database, levelId);
        showQuestion();
    }
    /**
     * Stops the countdown and shows a success or failure dialog; OK leaves through exitWithAd.
     */
    public void showFinishDialog()
    {
        // A timer always exists here, since checkAnswer only runs once showQuestion has started
        // one.
        timer.cancel();
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_finish_level);
        ImageView iv=(ImageView)dialog.findViewById(R.id.imageView);
        TextView tv=(TextView)dialog.findViewById(R.id.textViewFinish);
        String msg="";
        // Success and failure differ in sound, image and message; failure shows the last prize
        // reached.
        if (passed.equals("1")){
            playSound(winSound);
            iv.setBackgroundResource(R.drawable.success);
            msg = "Selamat Nilai Anda Sempurna";
        }else {
            playSound(loseSound);
            iv.setBackgroundResource(R.drawable.failed);
            msg = "Nilai anda hanya " + score + " \nAnda harus coba lagi";
        }
        tv.setText(msg);

        Button buttonOK=(Button)dialog.findViewById(R.id.buttonOKFL);
        final Button buttonShare =(Button)dialog.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               shareResult();
            }
        });
        buttonOK.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Leaving through exitWithAd keeps finish as the single place where the result is
                // set.
                exitWithAd();
            }
        });
        dialog.show();
    }
    /**
     * Does nothing when no video has loaded yet, so the lifeline is not granted.
     */
    public void showRewardAd(){
       if (rewardAd.isLoaded()) rewardAd.show();
    }
    @Override
    public void onDestroy()
    {
        // Any exception from closing the database is caught and ignored so teardown continues.
        super.onDestroy();
        // A screen that is gone, e.g. turned, must not run out of time and show its dialog.
        if (timer != null) timer.cancel();
        try {
            database.close();
        } catch (Exception e) {
        }
    }
}
