/*
 * Robolectric tests of the rock-paper-scissors activity. One test checks the screen at launch, and
 * one taps a hand and plays a round against whatever computer hand is shown. One checks the
 * two-second result display, and one feeds all nine hand pairs straight to gameLogic. The helpers
 * compare shown images by Bitmap identity and text colours against resolved colour resources.
 */
package com.dortadex.rockpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly created,
     * started and resumed activity with zero scores.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    Bitmap bitmap(ImageView view) {
        // Throws if the view has no drawable or holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    void assertVisibility(int visibility, View... views) {
        for (View view : views) assertEquals(visibility, view.getVisibility());
    }

    void assertText(String text, int colour, TextView view) {
        assertEquals(text, view.getText().toString());
        // Resolves the colour resource to its colour value first, because the view reports a
        // resolved colour, not a resource id.
        assertEquals(a.getResources().getColor(colour), view.getCurrentTextColor());
    }

    @Test
    public void launchShowsChoicesAndLevelScores() {
        assertNotNull(a.getSupportActionBar());
        assertVisibility(View.VISIBLE, a.rockImage, a.paperImage, a.scissorImage);
        assertVisibility(View.INVISIBLE, a.userImage, a.compImage, a.winImage, a.resultShow);
        assertEquals("0", a.userScoreView.getText().toString());
        assertEquals("0", a.computerScoreView.getText().toString());
    }

    @Test
    public void tapPlaysRoundAgainstShownComputerHand() {
        a.rockImage.performClick();
        assertSame(a.rockBitmap, bitmap(a.userImage));
        Bitmap comp = bitmap(a.compImage);
        // The computer's hand is random, so the expected result is worked out from the bitmap
        // actually shown. Identity comparison works only because the activity reuses the same
        // Bitmap objects for each hand.
        String result = comp == a.rockBitmap ? "draw" : comp == a.scissorBitmap ? " You win!" : "You lose!";
        assertEquals(result, a.resultShow.getText().toString());
        assertEquals(comp == a.scissorBitmap ? "1" : "0", a.userScoreView.getText().toString());
        assertEquals(comp == a.paperBitmap ? "1" : "0", a.computerScoreView.getText().toString());
    }

    @Test
    public void resultStaysTwoSecondsThenChoicesReturn() {
        a.paperImage.performClick();
        // After 1999 ms the result must still be showing; the extra 1 ms below reaches 2000 ms and
        // runs the delayed restore.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertVisibility(View.INVISIBLE, a.rockImage, a.paperImage, a.scissorImage);
        assertVisibility(View.VISIBLE, a.userImage, a.compImage, a.winImage, a.resultShow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertVisibility(View.VISIBLE, a.rockImage, a.paperImage, a.scissorImage);
        assertVisibility(View.INVISIBLE, a.userImage, a.compImage, a.winImage, a.resultShow);
    }

    @Test
    public void everyPairFollowsRuleTableAndRecoloursScores() {
        // The order matters: the outcome rule below depends only on the difference between
        // indices, modulo 3.
        int[] hands = {R.drawable.rock, R.drawable.paper, R.drawable.scissor};
        Bitmap happy = ((BitmapDrawable) a.getDrawable(R.drawable.happy)).getBitmap();
        Bitmap sad = ((BitmapDrawable) a.getDrawable(R.drawable.sad)).getBitmap();
        int wins = 0, losses = 0;
        // Each hand beats the one before it in hands, so paper beats rock and rock beats scissor.
        for (int user = 0; user < 3; user++) {
            for (int comp = 0; comp < 3; comp++) {
                a.userImage.setImageResource(hands[user]);
                a.compImage.setImageResource(hands[comp]);
                // The computer view is passed first, matching gameLogic's parameter order.
                a.gameLogic(a.compImage, a.userImage);
                if (user == comp) {
                    assertText("draw", R.color.gray, a.resultShow);
                    assertNull(a.winImage.getDrawable());
                } else if ((user - comp + 3) % 3 == 1) {
                    wins++;
                    assertText(" You win!", R.color.green, a.resultShow);
                    assertSame(happy, bitmap(a.winImage));
                } else {
                    losses++;
                    assertText("You lose!", R.color.Red, a.resultShow);
                    assertSame(sad, bitmap(a.winImage));
                }
                // Scores build up across all nine rounds in the same activity, so the expected
                // colour follows whoever leads overall: black when level, green for the leader and
                // red for the trailer.
                int userColour = wins == losses ? R.color.black : wins > losses ? R.color.green : R.color.Red;
                int compColour = wins == losses ? R.color.black : wins < losses ? R.color.green : R.color.Red;
                assertText(String.valueOf(wins), userColour, a.userScoreView);
                assertText(String.valueOf(losses), compColour, a.computerScoreView);
            }
        }
    }
}
