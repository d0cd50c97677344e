/*
 * Lists quiz questions, opens an answer dialog when a row is tapped, and handles the server reply
 * for a submitted answer. QuizDialogClickListener writes answer and selectedPosition, then starts
 * an add_quiz_reward ApiTask with this adapter as the callback. onResult reads both values, saves
 * the new balance and question count, drops the answered row, and resets both values. The adapter
 * also owns an interstitial ad, which the dialog listener shows or reloads on each tap and
 * AdDismissListener reloads after each close.
 */
package app.redeem.ui;

import a.q.c.q;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiTask;
import app.api.PrefsManager;
import app.api.model.QuizQuestion;

import com.dortetro.R;
import com.facebook.ads.InterstitialAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizAdapter extends q.f_2 implements ApiTask.ResultCallback {

    public Context context;
    public List<QuizQuestion> questions;
    public PrefsManager sessionPrefs;
    /**
     * Holds "1" for a correct answer and "0" otherwise. The dialog sets it just before submitting,
     * and it is cleared after each reply.
     */
    public String answer;
    /**
     * Index of the question being answered; -1 when no answer is pending.
     */
    public int selectedPosition = -1;
    public InterstitialAd ad;

    public QuizAdapter(Context context, List<QuizQuestion> questions) {
        this.context = context;
        this.questions = questions;

        sessionPrefs = new PrefsManager(context);

        // The ad is created and starts loading here, so one may be ready by the first tap.
        ad = new InterstitialAd(context,context.getString(R.string.fb_int_Ad));

        // Set Listeners for the Ad

        ad.setAdListener(new AdDismissListener(this));

        ad.loadAd();
    }

    @Override
    public q.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void b(q.d0 viewHolder, int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        QuizQuestion item = questions.get(position);
        holder.questionView.setText(item.getTitle());

        // Each row gets its own listener, which captures the question and its bind-time position.
        holder.a_5.setOnClickListener(new QuizDialogClickListener(this, item,position));
    }

    @Override
    public int a() {
        return questions.size();
    }

    @Override
    public void onResult(String result, String action) {
        // Replies for other actions are ignored, which leaves answer and selectedPosition
        // untouched.
        if (action.equals(context.getString(R.string.add_quiz_reward))) {

            Toast toast;
            String msg;
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (!jsonObject.getBoolean("error")) {
                    // The win sound plays only for a correct answer, and the player releases
                    // itself when playback completes.
                    if (answer.equals("1")) {
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.win_gold);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }

                    // The reply carries the updated balance and remaining question count under the
                    // same keys used in preferences. Both are saved before the list changes.
                    String newBalance = jsonObject.getString(context.getString(R.string.user_balance));
                    String newAvailable = jsonObject.getString(context.getString(R.string.user_question));
                    sessionPrefs.putPref(context.getString(R.string.user_balance), newBalance);
                    sessionPrefs.putPref(context.getString(R.string.user_question), newAvailable);

                    // Removes the answered question so it cannot be picked again, then calls
                    // b_4.a().
                    questions.remove(selectedPosition);
                    b_4.a();
                    msg = jsonObject.getString("msg");
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

                } else {

                    msg = jsonObject.getString("msg");
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

                }

                toast.show();

            } catch (JSONException e) {

                // Malformed JSON shows a retry prompt instead of the server message.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                e.printStackTrace();

            }

            // The reset runs after success, server error or parse failure alike, so the next
            // submission starts from no pending answer.
            answer = "";
            selectedPosition = -1;

        }
    }

    public class QuestionViewHolder extends q.d0 {

        public TextView questionView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
        }
    }
}
