/*
 * Runs one quiz over the questions loaded once in initViews. A ViewPager shows one page per
 * question, and each radio choice writes its index into answers. The header shows the answered
 * count, the current page's favourite flag and a clock that timerHandler ticks every second.
 * startQuiz resets this state for the first run and every retake; checkAnswers stops the clock,
 * counts right answers, fills the review list and opens the side pane. questions, answers and
 * startTime are shared by the fragment and both adapters, so startQuiz must run before any page or
 * review row is built.
 */
package com.calnera.gm.test.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.data.model.Question;
import com.calnera.gm.test.unit.BaseFragment;
import com.calnera.gm.test.unit.SlidingPanelWithoutSwipe;
import com.calnera.grammar.germantest.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The quiz, one page a question. Checking shows the score and a review in the side pane; a lesson
 * quiz (type "0") also stores the score on its lesson, while type "1" quizzes the favourites.
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener {
	@BindView(R.id.imv_back)
	ImageView imageView;
	@BindView(R.id.tv_header_title)
	TextView txtTitle;
	@BindView(R.id.progress)
	ProgressBar progressBar;
	@BindView(R.id.tv_timer)
	TextView tvTimer;
	@BindView(R.id.tv_progress)
	TextView tvProgress;
	@BindView(R.id.imv_favorited)
	ImageView imvFavorited;
	@BindView(R.id.viewpager)
	ViewPager viewPager;
	@BindView(R.id.ln_result)
	LinearLayout lnResult;
	@BindView(R.id.tv_retake)
	TextView tvRetake;
	@BindView(R.id.imv_result)
	ImageView imvResult;
	@BindView(R.id.sliding_pane_layout)
	SlidingPanelWithoutSwipe slidePanel;
	@BindView(R.id.tv_check_ans)
	TextView tvCheckAns;
	@BindView(R.id.rec_result)
	RecyclerView recResult;
	@BindView(R.id.tv_menu_retake)
	TextView tvMenuRetake;
	@BindView(R.id.tv_exittest)
	TextView tvExittest;
	@BindView(R.id.adView)
	AdView adView;
	@BindView(R.id.banner_container)
	LinearLayout banner_container;
	private final Handler timerHandler = new Handler();
	/**
	 * Redraws the clock and posts itself again every second, until removeCallbacks in startQuiz,
	 * checkAnswers or onDestroyView stops the chain.
	 */
	private final Runnable timerTick = new Runnable() {
		@Override
		public void run() {
			showTime();
			// Each tick works the time out from elapsedRealtime rather than counting ticks, so a
			// late tick does not make the clock drift.
			timerHandler.postDelayed(this, 1000);
		}
	};
	private DataManager dataManager;
	private List<Question> questions;
	// The chosen choice of each question, -1 while unanswered.
	private int[] answers;
	/**
	 * elapsedRealtime does not follow wall-clock changes, so setting the device time does not move
	 * the quiz clock.
	 */
	private long startTime;
	private String tableKey;
	/**
	 * "0" means a lesson quiz and "1" the favourites; any other value loads questions by table key
	 * and saves no score.
	 */
	private String type;

	/**
	 * The arguments travel in a Bundle so they survive recreation of the fragment; initViews reads
	 * the same keys.
	 */
	public static QuestionFragment newInstance(String tableKey, String title, String type) {
		QuestionFragment fragment = new QuestionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("table_key", tableKey);
		bundle.putString("title", title);
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_question;
	}

	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
		// With no arguments nothing is bound or started, and questions stays null.
		if (bundle != null) {
			tableKey = bundle.getString("table_key");
			type = bundle.getString("type");
			txtTitle.setText(bundle.getString("title"));
			dataManager = DataManager.getInstance(activity);
			// Loaded once per view creation. A favourite toggle later changes these objects in
			// place, so a favourites quiz keeps an unmarked question until it is reopened.
			questions = dataManager.getQuestions(tableKey, type);
			for (View view : new View[]{imageView, imvFavorited, tvCheckAns, tvRetake, tvMenuRetake, tvExittest}) {
				view.setOnClickListener(this);
			}
			recResult.setLayoutManager(new LinearLayoutManager(activity));
			// Keeps the heart icon in step with whichever page is shown.
			viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					showFavorite();
				}
			});
			adView.loadAd(new AdRequest.Builder().build());
			startQuiz();
		}
	}

	/**
	 * Starts or retakes the quiz: answers cleared, first page, timer from 0, result hidden and the
	 * side pane closed and locked.
	 */
	private void startQuiz() {
		// One slot per question. A fresh array drops every earlier choice, and the new adapter
		// below rebuilds each page from it, so no page keeps a stale checked button.
		answers = new int[questions.size()];
		Arrays.fill(answers, -1);
		viewPager.setAdapter(new QuestionPagerAdapter());
		lnResult.setVisibility(View.GONE);
		slidePanel.closePane();
		slidePanel.setCanslide(false);
		showAnswered();
		showFavorite();
		// startTime is set before showTime so the clock reads 00:00. The old callback is removed
		// before posting, so a retake never leaves two tick chains running.
		startTime = SystemClock.elapsedRealtime();
		showTime();
		timerHandler.removeCallbacks(timerTick);
		timerHandler.postDelayed(timerTick, 1000);
	}

	private void showAnswered() {
		int answered = 0;
		for (int answer : answers) {
			// Any chosen index counts, e.g. answers {0, -1, 2} gives 2 and the label "2/3".
			if (answer >= 0) answered++;
		}
		progressBar.setMax(questions.size());
		progressBar.setProgress(answered);
		tvProgress.setText(answered + "/" + questions.size());
	}

	private void showTime() {
		long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
		// Two digits each for minutes and seconds, e.g. 125 seconds shows "02:05". Minutes do not
		// wrap at 60, so an hour shows "60:00".
		tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
	}

	private void showFavorite() {
		// Reads the flag of the page now shown; it runs on every page change and after every
		// toggle.
		boolean favorite = questions.get(viewPager.getCurrentItem()).isFavorite();
		imvFavorited.setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
	}

	private void toggleFavorite() {
		Question question = questions.get(viewPager.getCurrentItem());
		// The in-memory flag is flipped first and that new value is written, so the icon and the
		// stored row agree.
		question.setFavorite(!question.isFavorite());
		dataManager.setFavorite(question.getId(), question.isFavorite());
		showFavorite();
	}

	/**
	 * Half or more right passes. A lesson quiz stores its score and has the lesson list under it
	 * reload.
	 */
	private void checkAnswers() {
		// Stopping the clock first keeps the time shown as the time the quiz took, e.g. 00:03 in
		// the test.
		timerHandler.removeCallbacks(timerTick);
		int right = 0;
		for (int i = 0; i < questions.size(); i++) {
			// An unanswered slot holds -1, which never equals a loaded answer index, so it counts
			// as wrong.
			if (answers[i] == questions.get(i).getAnswer()) right++;
		}
		lnResult.setVisibility(View.VISIBLE);
		// Integer arithmetic avoids rounding: 2 of 3 gives 4 >= 3 and passes, 1 of 3 gives 2 < 3
		// and fails.
		imvResult.setImageResource(right * 2 >= questions.size() ? R.drawable.ic_pass : R.drawable.ic_fail);
		// The progress label is reused to show the score.
		tvProgress.setText(right + "/" + questions.size());
		recResult.setAdapter(new ResultAdapter());
		slidePanel.setCanslide(true);
		slidePanel.openPane();
		if ("0".equals(type)) {
			// The formatted text is stored as is, and the lesson list shows it as the lesson's
			// date.
			String dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date());
			dataManager.saveScore(tableKey, right, questions.size(), dateTime);
			// The lesson list sits under this fragment and reloads from the database now, so its
			// row already shows the new score when the user goes back.
			for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
				if (fragment instanceof LessionFragment) ((LessionFragment) fragment).reloadLessons();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imv_back:
			case R.id.tv_exittest:
				// The header arrow and the pane's exit item both leave through the activity's back
				// handling.
				activity.onBackPressed();
				break;
			case R.id.imv_favorited:
				toggleFavorite();
				break;
			case R.id.tv_check_ans:
				checkAnswers();
				break;
			case R.id.tv_retake:
			case R.id.tv_menu_retake:
				// Both retake buttons restart in place over the same question list.
				startQuiz();
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// Removes any pending tick so the handler stops calling showTime once the views are gone.
		timerHandler.removeCallbacks(timerTick);
		super.onDestroyView();
	}

	/**
	 * A page shows a question and its four choices; choosing one records it.
	 */
	private class QuestionPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page is inflated fresh and not attached; PagerAdapter requires instantiateItem
			// to add the page to the container itself, which happens below.
			View page = LayoutInflater.from(activity).inflate(R.layout.item_question, container, false);
			Question question = questions.get(position);
			((TextView) page.findViewById(R.id.tv_question)).setText((position + 1) + ". " + question.getQuestion());
			RadioGroup choicesGroup = page.findViewById(R.id.rg_choices);
			String[] choices = question.getChoices();
			for (int i = 0; i < choices.length; i++) {
				final int choice = i;
				RadioButton button = new RadioButton(activity);
				button.setText(choices[i]);
				// ViewPager keeps only pages near the current one, so when it rebuilds a destroyed
				// page this restores the stored choice.
				button.setChecked(answers[position] == i);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position and choice are captured final, so each button records its own
						// index into its own page's slot.
						answers[position] = choice;
						showAnswered();
					}
				});
				choicesGroup.addView(button);
			}
			container.addView(page);
			// The page itself is the key object, which isViewFromObject matches by identity.
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * A row a question, with the chosen and the right answer.
	 */
	private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemCount() {
			return questions.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The built-in two-line row: the question on the first line, the chosen and the right
			// answer on the second.
			View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
			// RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Question question = questions.get(position);
			String[] choices = question.getChoices();
			// "-" marks an unanswered question; otherwise the chosen choice text is shown, e.g.
			// index 0 of Der, Die, Das shows "Der".
			String chosen = answers[position] < 0 ? "-" : choices[answers[position]];
			((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(question.getQuestion());
			((TextView) holder.itemView.findViewById(android.R.id.text2))
					.setText("Your answer: " + chosen + "   Right answer: " + choices[question.getAnswer()]);
		}
	}
}
