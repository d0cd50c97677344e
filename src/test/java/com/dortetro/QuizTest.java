/*
 * Robolectric tests of the tab at index 2. startWith gives the signed-in server user a question
 * count, stores the same count in the "user_question" preference and opens that tab. answer reads
 * the first row's "a+b" prompt, opens its dialog, ticks the option that equals the sum (or one
 * that does not) and submits. The tests then wait for a row to leave the list and check the server
 * user, the preferences and the last toast.
 */
package com.dortetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.api.PrefsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.ApiServer;

public class QuizTest extends HomeTabBase {

    ApiServer.User user;

    void startWith(int questions) {
        user = signedInUser();
        user.questions = questions;
        // The stored count is set to match the server's, so the later preference checks count down
        // from the same number.
        new PrefsManager(context).putPref("user_question", String.valueOf(questions));
        open(2);
    }

    /** Taps the first question and submits the option that is (or is not) the sum. */
    void answer(boolean right) {
        String q = text(rows().getChildAt(0), R.id.question);
        assertTrue(q, q.matches("Calculate It => \\d+\\+\\d+=\\?"));
        // Example: "Calculate It => 12+7=?" keeps only digits and '+' as "12+7", splits into 12
        // and 7, and the sum is "19"; the match at 33 keeps this parse well defined.
        String[] ab = q.replaceAll("[^0-9+]", "").split("\\+");
        String sum = String.valueOf(Integer.parseInt(ab[0]) + Integer.parseInt(ab[1]));
        rows().getChildAt(0).performClick();
        View d = appDialog().getWindow().getDecorView();
        for (int id : new int[] {R.id.a, R.id.b, R.id.c, R.id.d}) {
            // With right true this clicks the first of a..d whose text equals the sum, otherwise
            // the first that differs; if none fits, submit is pressed with nothing ticked.
            if (((TextView) d.findViewById(id)).getText().toString().equals(sum) == right) {
                d.findViewById(id).performClick();
                break;
            }
        }
        d.findViewById(R.id.submit).performClick();
    }

    @Test
    public void rightAnswerPaysWrongAnswerOnlyUsesAQuestion() throws Exception {
        startWith(3);
        assertEquals(3, rows().getChildCount());
        answer(true);
        // The answered question leaves the list, so three rows become two.
        waitFor(() -> rows().getChildCount() == 2);
        assertEquals(2, user.questions);
        assertEquals(ApiServer.QUIZ_REWARD, user.balance);
        assertEquals("2", pref("user_question"));
        assertEquals("0.05", pref("user_balance"));
        assertEquals("Right answer: 0.05 added", ShadowToast.getTextOfLatestToast());

        answer(false);
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals(1, user.questions);
        // The balance is unchanged: a wrong answer uses up a question but pays nothing.
        assertEquals(ApiServer.QUIZ_REWARD, user.balance);
        assertEquals("1", pref("user_question"));
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noQuestionsShowsTheEmptyView() {
        startWith(0);
        // With zero questions the no_offer view is shown and the list stays empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_offer).getVisibility());
        assertEquals(0, rows().getChildCount());
    }
}
