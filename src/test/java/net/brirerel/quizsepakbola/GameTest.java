/*
 * Drives the level menu and the quiz screen under Robolectric, as a player would, and checks what
 * each screen shows. Each test starts from a fresh MenuActivity with GameState reset. play builds
 * the game from the intent the menu actually started, then reads that level's questions from the
 * game's own database so answers can be picked by their known text. okAndBackToMenu feeds a
 * finished game's result back to the menu, which is how unlocking and score saving are checked.
 * The main looper is idled after clicks so that posted steps run.
 */
package net.brirerel.quizsepakbola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brirerel.quizsepakbola.adapter.AnswerColorAdapter;
import net.brirerel.quizsepakbola.model.AnswerOption;
import net.brirerel.quizsepakbola.model.Answer;
import net.brirerel.quizsepakbola.model.MenuItem;
import net.brirerel.quizsepakbola.model.Quiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** A level played from the level menu (MenuActivity) through MainMilionareActivity and back. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MenuActivity menu;
    private ActivityController<MainMilionareActivity> controller;
    private MainMilionareActivity game;
    /**
     * The questions of the level being played, in id order, as the game itself loads them.
     */
    private List<Quiz> bank;

    @Before
    public void openMenu() {
        // Runs AsyncTask work on the calling thread, so the game's loading finishes inside setup
        // and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // GameState is static and can carry values from an earlier test, so it is reset before the
        // menu reads it.
        GameState.maxLevel = 1;
        GameState.score = 0;
        GameState.soundEnabled = 1;
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private ListView levels() {
        return menu.findViewById(R.id.listViewMenu);
    }

    /** Taps a level in the menu and opens the game that it starts, after its loading dialog. */
    private void play(int level) {
        // Row position is level - 1; the menu's listener reads only the position.
        levels().performItemClick(null, level - 1, level - 1);
        Intent start = shadowOf(menu).getNextStartedActivity();
        // Building from the started intent keeps its qlevel extra, so the game loads the level
        // that was tapped.
        controller = Robolectric.buildActivity(MainMilionareActivity.class, start).setup();
        game = controller.get();
        // Lets the loading dialog's posted work finish before the game screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        bank = game.databaseHelper.getQuestions(game.database, "" + level);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> answers() {
        ListView list = game.findViewById(R.id.listViewAnswer);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.add(((Answer) list.getAdapter().getItem(i)).getText());
        return texts;
    }

    /** Taps an answer and confirms it with Yes or not. */
    private void answer(String text, boolean yes) {
        ListView list = game.findViewById(R.id.listViewAnswer);
        // Found by text rather than by index, so the test does not depend on the order in which
        // the game lists options.
        int position = answers().indexOf(text);
        list.performItemClick(null, position, position);
        // The confirm dialog must quote the tapped option between angle brackets before Yes or No
        // is pressed.
        assertTrue(dialogText(R.id.textViewConfirm).contains("<" + text + ">"));
        clickInDialog(yes ? R.id.btnDialogYes : R.id.btnDialogNo);
    }

    private String wrongAnswer(int question) {
        Quiz quiz = bank.get(question);
        // Any option other than the stored answer; a question whose options all equal it fails the
        // test.
        for (String a : answers()) if (!a.equals(quiz.getCorrectAnswer())) return a;
        throw new AssertionError();
    }

    /** Ends the game from its finish dialog and hands its result to the level menu. */
    private void okAndBackToMenu() {
        clickInDialog(R.id.buttonOKFL);
        assertTrue(game.isFinishing());
        // Hands the game's result code and intent to the menu's onActivityResult, as Android would
        // when the game finishes.
        shadowOf(menu).receiveResult(new Intent(menu, MainMilionareActivity.class),
                shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
    }

    private static int shownAnswerImage() {
        // The answer toast uses a custom view whose image shows which drawable marks the answer as
        // right or wrong.
        ImageView image = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private RecyclerView.ViewHolder prizeRow(int position) {
        RecyclerView ladder = game.findViewById(R.id.recyclerViewPrize);
        // Creates and binds a row directly, so any rung can be read without the ladder laying it
        // out.
        RecyclerView.ViewHolder row = ladder.getAdapter().createViewHolder(ladder, 0);
        ladder.getAdapter().bindViewHolder(row, position);
        return row;
    }

    @Test
    public void levelMenuListsLevelsAndRefusesLockedOnes() {
        // With maxLevel 1, row index 2 is level 3 and carries the locked suffix; tapping it starts
        // nothing and shows a toast instead.
        assertEquals(MainMilionareActivity.maxLevels, levels().getAdapter().getCount());
        assertEquals("Level 1", ((MenuItem) levels().getAdapter().getItem(0)).getTitle());
        assertEquals("Level 3 (terkunci)", ((MenuItem) levels().getAdapter().getItem(2)).getTitle());
        levels().performItemClick(null, 2, 2);
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        assertEquals("Level 3 masih terkunci", ShadowToast.getTextOfLatestToast());
        levels().performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(menu).getNextStartedActivity().getStringExtra("qlevel"));
    }

    @Test
    public void openedLevelShowsFirstQuestionAndPrizeLadder() {
        play(1);
        // Question counter, title with " ?" appended, four options, score 0 and one life before
        // any answer.
        assertEquals("1/15", text(R.id.textViewNoQuiz));
        assertEquals(bank.get(0).getTitle() + " ?", text(R.id.textViewQuestion));
        assertEquals(4, answers().size());
        assertEquals("0", text(R.id.textViewScore));
        assertEquals("1", text(R.id.textViewLive));
        assertEquals(15, ((RecyclerView) game.findViewById(R.id.recyclerViewPrize)).getAdapter().getItemCount());
        // Rung 0 is the top prize and rung 14 the first; rung 5 is coloured as a milestone and
        // rung 14 is not.
        TextView top = prizeRow(0).itemView.findViewById(R.id.tvprize);
        TextView bottom = prizeRow(14).itemView.findViewById(R.id.tvprize);
        TextView milestone = prizeRow(5).itemView.findViewById(R.id.tvprize);
        assertEquals("1,000,000", top.getText().toString());
        assertEquals("100", bottom.getText().toString());
        assertEquals(app.getResources().getColor(R.color.Blue), milestone.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.Black), bottom.getCurrentTextColor());
    }

    @Test
    public void rightAnswerClimbsTheLadderOnlyOnceConfirmed() {
        play(1);
        // No leaves the game on question 1; only Yes checks the answer.
        answer(bank.get(0).getCorrectAnswer(), false);
        assertEquals("1/15", text(R.id.textViewNoQuiz));
        answer(bank.get(0).getCorrectAnswer(), true);
        assertEquals(R.drawable.good, shownAnswerImage());
        assertEquals("100", text(R.id.textViewScore));
        assertEquals("2/15", text(R.id.textViewNoQuiz));
        assertEquals(bank.get(1).getTitle() + " ?", text(R.id.textViewQuestion));
        // Rung 14 is the 100 rung just won, now with a green background.
        View rung = prizeRow(14).itemView.findViewById(R.id.llitemprize);
        assertEquals(app.getResources().getColor(R.color.LawnGreen), ((ColorDrawable) rung.getBackground()).getColor());
    }

    @Test
    public void wrongAnswerEndsTheGameAndOpensNoLevel() {
        play(1);
        answer(bank.get(0).getCorrectAnswer(), true);
        // Question 1 right, then question 2 wrong: the game ends on the 100 already won, maxLevel
        // stays 1 because the level was not passed, and the 100 is still added to the total.
        answer(wrongAnswer(1), true);
        assertEquals(R.drawable.wrong, shownAnswerImage());
        assertTrue(dialogText(R.id.textViewFinish).startsWith("Nilai anda hanya 100"));
        okAndBackToMenu();
        assertEquals(1, GameState.maxLevel);
        assertEquals(100, GameState.score);
    }

    @Test
    public void passingAllFifteenOpensTheNextLevelAndKeepsTheScore() {
        play(1);
        // Fifteen right answers win the top rung, 1,000,000, which the menu later saves as
        // MYSCORE.
        for (Quiz quiz : bank) answer(quiz.getCorrectAnswer(), true);
        assertEquals("Selamat Nilai Anda Sempurna", dialogText(R.id.textViewFinish));
        // Once the level is passed, an answer given behind the finish dialog changes nothing.
        Dialog finished = ShadowDialog.getLatestDialog();
        // Cancelling lets a tap reach the answer list; the dialog is shown again afterwards so its
        // buttons can be clicked.
        finished.cancel();
        answer(wrongAnswer(14), true);
        finished.show();
        clickInDialog(R.id.buttonShare);
        assertEquals("Saya telah menyelesiakan Level 1 Millionare Game",
                shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        okAndBackToMenu();
        // MYLEVEL 2 and the unlocked title of row 1 show that the next level opened.
        assertEquals(2, app.getSharedPreferences("MyPrefs", 0).getInt("MYLEVEL", 0));
        assertEquals(1000000, app.getSharedPreferences("MyPrefs", 0).getInt("MYSCORE", 0));
        assertEquals("Level 2", ((MenuItem) levels().getAdapter().getItem(1)).getTitle());
    }

    /** Starts a level from the menu and hands back that it was passed with a score of 500. */
    private void passed(int level) {
        // The tap only records a started intent; the result below is built by hand, as if the game
        // had sent it.
        levels().performItemClick(null, level - 1, level - 1);
        Intent result = new Intent().putExtra("unlock", "1").putExtra("plevel", "" + level).putExtra("score", "500");
        shadowOf(menu).receiveResult(new Intent(menu, MainMilionareActivity.class).putExtra("qlevel", "" + level),
                Activity.RESULT_OK, result);
    }

    @Test
    public void onlyTheHighestOpenLevelOpensTheNextAndTheLastOpensNone() {
        GameState.maxLevel = 3;
        GameState.score = 100;
        // Level 2 is below maxLevel 3, so it opens nothing, yet its 500 still raises the score
        // from 100 to 600.
        passed(2);
        assertEquals(3, GameState.maxLevel);
        assertEquals(600, GameState.score);
        GameState.maxLevel = MainMilionareActivity.maxLevels;
        // At the last level, maxLevel must not go past MainMilionareActivity.maxLevels.
        passed(MainMilionareActivity.maxLevels);
        assertEquals(MainMilionareActivity.maxLevels, GameState.maxLevel);
    }

    @Test
    public void timerCountsDownAndRunningOutIsAWrongAnswer() {
        play(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50", text(R.id.tvTimer));
        // Turning the screen starts the game afresh; the old screen's timer must not end it.
        game = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = game.findViewById(R.id.listViewAnswer);
        int right = answers().indexOf(bank.get(0).getCorrectAnswer());
        list.performItemClick(null, right, right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The old screen has now run 10 + 51 = 61 seconds and the new one 51; the confirm dialog
        // still being the latest shows that neither has ended the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        // Ten more seconds, 61 in all for the new screen, and its timer ends the game as a wrong
        // answer with a score of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(dialogText(R.id.textViewFinish).startsWith("Nilai anda hanya 0"));

        // Confirming the answer that was still open once time ran out checks nothing more.
        ShadowDialog.getLatestDialog().cancel();
        // The confirm dialog opened before time ran out can still be pressed; Yes must leave lives
        // at 0 and the counter on question 1.
        confirm.findViewById(R.id.btnDialogYes).performClick();
        assertEquals("0", text(R.id.textViewLive));
        assertEquals("1/15", text(R.id.textViewNoQuiz));
    }

    @Test
    public void eachLifelineWorksOnceAfterItsVideo() {
        play(1);
        String right = bank.get(0).getCorrectAnswer();
        // Each lifeline first opens a dialog whose video button must be pressed before the help is
        // given.
        game.findViewById(R.id.imageViewFifty).performClick();
        clickInDialog(R.id.buttonVideo);
        assertEquals(2, answers().size());
        assertTrue(answers().contains(right));
        game.findViewById(R.id.imageViewPhone).performClick();
        clickInDialog(R.id.buttonVideo);
        assertTrue(text(R.id.textViewHelp).endsWith("Teman :" + right));
        game.findViewById(R.id.imageViewAudience).performClick();
        clickInDialog(R.id.buttonVideo);
        // The audience help gives the right option 70% and the checked wrong option 10%.
        assertTrue(text(R.id.textViewHelp).contains(right + " : 70%"));
        assertTrue(text(R.id.textViewHelp).contains(wrongAnswer(0) + " : 10%"));

        // A used lifeline opens no new dialog, so the latest dialog stays the audience one, and
        // the fifty icon switches to its used drawable.
        Object lastDialog = ShadowDialog.getLatestDialog();
        game.findViewById(R.id.imageViewFifty).performClick();
        game.findViewById(R.id.imageViewPhone).performClick();
        assertEquals(lastDialog, ShadowDialog.getLatestDialog());
        assertEquals(R.drawable.help_5050_used,
                shadowOf(((ImageView) game.findViewById(R.id.imageViewFifty)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backInTheGameAsksBeforeLeaving() {
        play(1);
        answer(bank.get(0).getCorrectAnswer(), true);
        game.onBackPressed();
        clickInDialog(R.id.btnDialogNo);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        clickInDialog(R.id.btnDialogYes);
        assertTrue(game.isFinishing());
        // Leaving early returns unlock "0" with the 100 won so far, so the menu adds the score but
        // opens nothing.
        assertEquals("0", shadowOf(game).getResultIntent().getStringExtra("unlock"));
        assertEquals("100", shadowOf(game).getResultIntent().getStringExtra("score"));

        // A game built with no intent extras must still let the player leave.
        game = Robolectric.buildActivity(MainMilionareActivity.class).setup().get();
        game.onBackPressed();
        clickInDialog(R.id.btnDialogYes);
        assertTrue(game.isFinishing());
    }

    @Test
    public void soundsPlayOnlyWhenSoundIsOn() {
        play(1);
        answer(bank.get(0).getCorrectAnswer(), true);
        answer(wrongAnswer(1), true);
        // The SoundPool shadow of one game records both the correct-answer sound and the losing
        // sound.
        assertTrue(shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(R.raw.mcorrect));
        assertTrue(shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(R.raw.mlose));

        // With sound off, a whole passed level plays neither the correct sound nor the winning
        // sound; play builds a new game, so its SoundPool starts with nothing recorded.
        GameState.soundEnabled = 0;
        play(1);
        for (Quiz quiz : bank) answer(quiz.getCorrectAnswer(), true);
        assertFalse(shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(R.raw.mcorrect));
        assertFalse(shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(R.raw.mwin));
    }

    @Test
    public void questionBankHoldsFifteenQuestionsForEachLevelWithTheAnswerAmongTheOptions() {
        play(1);
        // Level 1 is opened only to get a database; every level is then read from it.
        for (int level = 1; level <= MainMilionareActivity.maxLevels; level++) {
            List<Quiz> questions = game.databaseHelper.getQuestions(game.database, "" + level);
            assertEquals(15, questions.size());
            for (Quiz quiz : questions) {
                List<String> options = new ArrayList<>();
                quiz.getAnswers().forEach(a -> options.add(a.getText()));
                // The question title is the failure message, naming which question broke the rule.
                assertEquals(quiz.getTitle(), 4, options.stream().distinct().count());
                assertTrue(quiz.getTitle(), options.contains(quiz.getCorrectAnswer()));
            }
        }
    }

    @Test
    public void answerColorAdapterMarksTheCorrectOption() {
        AnswerColorAdapter adapter = new AnswerColorAdapter(menu, 0, new ArrayList<>(Arrays.asList(
                new AnswerOption(1, "Brasil", true), new AnswerOption(2, "Jerman", false))));
        ListView parent = new ListView(menu);
        // The option built with true gets bgbtnred and the one built with false gets bgbutton.
        assertEquals(R.drawable.bgbtnred, shadowOf(adapter.getView(0, null, parent).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bgbutton, shadowOf(adapter.getView(1, null, parent).getBackground()).getCreatedFromResId());
    }
}
