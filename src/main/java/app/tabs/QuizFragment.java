/*
 * Builds random addition questions, as many as the number stored under user_question, and hands
 * them to QuizAdapter. Everything happens in onCreateView: the banner is set up, the questions are
 * generated, and either the list or the empty view is shown. onDestroyView destroys the banner
 * and, when an adapter was created, calls destroy through it.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortetro.R;
import com.chauthai.overscroll.RecyclerViewBouncy;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.api.PrefsManager;
import app.api.model.QuizQuestion;
import app.redeem.ui.QuizAdapter;

public class QuizFragment extends Fragment {
    
    public RecyclerViewBouncy questionList;
    public List<QuizQuestion> questions;
    public LinearLayout emptyView;
    public PrefsManager prefs;
    public LinearLayout bannerContainer;
    public AdView bannerAdb1;
    public QuizAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        prefs = new PrefsManager(h());
        bannerContainer = view.findViewById(R.id.banner_ad_fb);
        bannerAdb1 = new AdView(h(), h().getResources().getString(R.string.fb_b1), AdSize.BANNER_HEIGHT_50);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdb1);
        bannerAdb1.loadAd();
        questionList = view.findViewById(R.id.offers_list);
        emptyView = view.findViewById(R.id.no_offer);
        questionList.setHasFixedSize(true);
        questionList.setLayoutManager(new LinearLayoutManager(h()));
        // An empty value or zero yields no questions and the empty view; any other value must
        // parse as an integer, or Integer.valueOf throws.
        String questionsNumber = prefs.getPref(getString(R.string.user_question));
        questions = new ArrayList<>();
        if (!questionsNumber.equals("") && Integer.valueOf(questionsNumber) > 0) {
            questions.clear();
            // The stored count is parsed again on each loop test; it does not change during the
            // loop.
            for (int i = 0; i < Integer.valueOf(questionsNumber); i++) {
                // Each operand is 0 to 19, so every answer falls between 0 and 38.
                int first = new Random().nextInt(20);
                int second = new Random().nextInt(20);
                // qType picks one of four layouts, each placing the correct sum in a different
                // option slot and filling the others with distinct fixed offsets above it.
                int qType = new Random().nextInt(4);
                int answer = first + second;
                QuizQuestion question = new QuizQuestion();
                // qType decides which of the four options holds the correct sum
                if (qType == 0) {
                    // Example: first 7 and second 5 give answer 12, so qType 0 yields options 12,
                    // 32, 22 and 17.
                    question.option1 = String.valueOf(answer);
                    question.option2 = String.valueOf(answer + 20);
                    question.option3 = String.valueOf(answer + 10);
                    question.option4 = String.valueOf(answer + 5);
                } else if (qType == 1) {
                    question.option1 = String.valueOf(answer + 12);
                    // With the same sum of 12, qType 1 yields 24, 12, 15 and 30.
                    question.option2 = String.valueOf(answer);
                    question.option3 = String.valueOf(answer + 3);
                    question.option4 = String.valueOf(answer + 18);
                } else if (qType == 2) {
                    // With the same sum of 12, qType 2 yields 26, 31, 12 and 21.
                    question.option1 = String.valueOf(answer + 14);
                    question.option2 = String.valueOf(answer + 19);
                    question.option3 = String.valueOf(answer);
                    question.option4 = String.valueOf(answer + 9);
                } else {
                    // With the same sum of 12, qType 3 yields 27, 39, 23 and 12.
                    question.option1 = String.valueOf(answer + 15);
                    question.option2 = String.valueOf(answer + 27);
                    question.option3 = String.valueOf(answer + 11);
                    question.option4 = String.valueOf(answer);
                }
                question.text = "Calculate It => " + first + "+" + second + "=?";
                // The answer is stored as the same string as its option, e.g. "12".
                question.answer = String.valueOf(answer);
                questions.add(question);
            }
        }
        if (questions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            questionList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            questionList.setVisibility(View.VISIBLE);
            // The adapter is kept in a field so onDestroyView can reach it; it stays null when no
            // questions were made.
            adapter = new QuizAdapter(l(), questions);
            questionList.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        bannerAdb1.destroy();
        // The null check covers the empty case, where no adapter was ever created.
        if (adapter != null) adapter.ad.destroy();
    }
}
