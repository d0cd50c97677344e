/*
 * Opens a four-option quiz dialog for one question when its row is tapped, and on submit sends the
 * result to the server through the owning QuizAdapter. Before building the dialog, it shows the
 * adapter's interstitial if one is loaded, or else starts a load. The chosen option's text is kept
 * as the tag of the question TextView. Submit compares that text with item.answer, stores "1" or
 * "0" in adapter.answer and the row position in adapter.selectedPosition, then starts an
 * add_quiz_reward ApiTask whose reply reaches QuizAdapter.onResult.
 */
package app.redeem.ui;

import a.b.k.l;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.ApiTask;
import app.api.model.QuizQuestion;

import com.dortetro.R;

public class QuizDialogClickListener implements View.OnClickListener {

    public final QuizAdapter adapter;
    public final QuizQuestion item;
    public final int position;

    public QuizDialogClickListener(QuizAdapter adapter, QuizQuestion item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // An ad that is not loaded is skipped for this tap rather than waited for; the load only
        // helps a later tap.
        if(adapter.ad.isAdLoaded()){
            adapter.ad.show();
        }else {
            adapter.ad.loadAd();
        }
        
        l.a_2 builder = new l.a_2(adapter.context);
        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        View dialogView = inflater.inflate(R.layout.alert_math_quiz, null);

        Button dismiss = dialogView.findViewById(R.id.dismiss);
        Button submit = dialogView.findViewById(R.id.submit);
        TextView question = dialogView.findViewById(R.id.question);
        final TextView optionA = dialogView.findViewById(R.id.a);
        final TextView optionB = dialogView.findViewById(R.id.b);
        final TextView optionC = dialogView.findViewById(R.id.c);
        final TextView optionD = dialogView.findViewById(R.id.d);

        // Set Question Data

        question.setTag("");
        question.setText(item.text);

        optionA.setText(item.option1);
        optionB.setText(item.option2);
        optionC.setText(item.option3);
        optionD.setText(item.option4);

        builder.a_5.z = dialogView;
        builder.a_5.y = 0;
        builder.a_5.E = false;
        builder.a_5.r = false;

        final l dialog = builder.a();

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        // Each option listener stores its own text as the tag and paints only itself green. The
        // last tap wins, and exactly one option stays highlighted.
        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.setTag(item.option1);
                optionA.setTextColor(Color.GREEN);
                optionB.setTextColor(Color.BLACK);
                optionC.setTextColor(Color.BLACK);
                optionD.setTextColor(Color.BLACK);
            }
        });

        optionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.setTag(item.option2);
                optionA.setTextColor(Color.BLACK);
                optionB.setTextColor(Color.GREEN);
                optionC.setTextColor(Color.BLACK);
                optionD.setTextColor(Color.BLACK);
            }
        });

        optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.setTag(item.option3);
                optionA.setTextColor(Color.BLACK);
                optionB.setTextColor(Color.BLACK);
                optionC.setTextColor(Color.GREEN);
                optionD.setTextColor(Color.BLACK);
            }
        });

        optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.setTag(item.option4);
                optionA.setTextColor(Color.BLACK);
                optionB.setTextColor(Color.BLACK);
                optionC.setTextColor(Color.BLACK);
                optionD.setTextColor(Color.GREEN);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();

                // The comparison is an exact, case-sensitive match on option text. If item.answer
                // is "12" and an option reading "12" was tapped, answer becomes "1"; an option
                // reading "12 " gives "0".
                if (question.getTag().toString().equals(item.answer))
                    adapter.answer = "1";
                else
                    adapter.answer = "0";


                // The bind-time position tells onResult which row to remove after a successful
                // reply.
                adapter.selectedPosition = position;

                // The task arguments are the stored user id and the "1" or "0" answer. The adapter
                // is passed as the callback that receives the reply.
                new ApiTask(adapter.context, adapter, adapter.context.getString(R.string.add_quiz_reward),true).execute(
                        adapter.sessionPrefs.getPref(adapter.context.getString(R.string.user_id)),
                        adapter.answer
                );
            }
        });

        dialog.show();

    }
}
