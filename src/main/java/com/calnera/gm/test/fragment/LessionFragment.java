/*
 * Lists the lessons under one level and opens a QuestionFragment for the lesson that is tapped.
 * newInstance stores the parent key and the title in the arguments. initViews reads them, loads
 * DataManager.getLessons for that key into LessonAdapter and sets the header. Each row shows a
 * date, a score and a status derived from the lesson's stored score and total.
 */
package com.calnera.gm.test.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.data.model.Lesson;
import com.calnera.gm.test.unit.BaseFragment;
import com.calnera.grammar.germantest.R;

import java.util.ArrayList;
import java.util.List;

public class LessionFragment extends BaseFragment implements View.OnClickListener {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.imv_back)
	ImageView imageView;
	@BindView(R.id.tv_header_title)
	TextView txtTitle;
	private LessonAdapter adapter;
	private DataManager dataManager;
	private String foreignKey;

	public static LessionFragment newInstance(String foreignKey, String topicName) {
		LessionFragment fragment = new LessionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("foreign_key", foreignKey);
		bundle.putString("title", topicName);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void openQuestion(String tableKey, String topicName) {
		try {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.main);
			// Questions opened from here pass "0" as the third argument, where HomeFragment's
			// retest passes "1"; the add is skipped when a QuestionFragment is already on top.
			if (fragment == null || !(fragment instanceof QuestionFragment))
				activity.getSupportFragmentManager().beginTransaction().add(R.id.main, QuestionFragment.newInstance(tableKey, topicName,
						"0")).addToBackStack(QuestionFragment.class.getSimpleName()).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Needs initViews to have run with arguments; until then adapter, dataManager and foreignKey
	 * are unset.
	 */
	public void reloadLessons() {
		adapter.setItems(dataManager.getLessons(foreignKey));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lession;
	}

	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
		// Without arguments nothing is set up, so the list stays empty and the back icon does
		// nothing.
		if (bundle != null) {
			recyclerView.setHasFixedSize(true);
			imageView.setOnClickListener(this);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
			recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
			recyclerView.setLayoutManager(linearLayoutManager);
			dataManager = DataManager.getInstance(activity);
			adapter = new LessonAdapter(activity);
			foreignKey = bundle.getString("foreign_key");
			String topicName = bundle.getString("title");
			txtTitle.setText(topicName);
			txtTitle.setAllCaps(true);
			adapter.setListener(new LessonAdapter.OnLessonClickListener() {
				@Override
				public void onLessonClick(Lesson lesson, int position) {
					openQuestion(lesson.getTableKey(), lesson.getName());
				}
			});

			imageView.setOnClickListener(this);
			adapter.setItems(dataManager.getLessons(foreignKey));
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View view) {
		// The back icon hands off to the activity, so it pops this fragment just like the system
		// back key.
		switch (view.getId()) {
			case R.id.imv_back:
				activity.onBackPressed();
				break;
		}
	}

	public static class LessonAdapter extends RecyclerView.Adapter {
		private OnLessonClickListener listener;
		private Context context;
		private List<Lesson> items;

		public interface OnLessonClickListener {
			void onLessonClick(Lesson lesson, int position);
		}

		public LessonAdapter(Context context) {
			this.context = context;
			items = new ArrayList<>();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			bindItem((LessonViewHolder) viewHolder, position);
		}

		public void bindItem(LessonViewHolder holder, final int position) {
			final Lesson lesson = items.get(position);
			holder.topicText.setText(lesson.getName());
			// Loads the font from assets on every bind; createFromAsset throws if the asset path
			// is missing.
			Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
			holder.topicText.setTypeface(face);
			// A null date shows "Not yet"; any other string is shown as stored.
			if (lesson.getDateTime() == null)
				holder.dateText.setText("Not yet");
			else
				holder.dateText.setText(lesson.getDateTime());
			float progress = 0;
			// Score and total are numeric strings, and both must be present and not "0" to form a
			// ratio. For example, score "3" and total "4" give "3/4" and 0.75. Non-numeric text
			// makes parseInt throw NumberFormatException.
			if (lesson.getScore() != null && lesson.getTotal() != null && !lesson.getScore().equals("0") && !lesson.getTotal().equals("0")) {
				holder.scoreText.setText(Integer.parseInt(lesson.getScore()) + "/" + Integer.parseInt(lesson.getTotal()));
				progress = (float) Integer.parseInt(lesson.getScore()) / Integer.parseInt(lesson.getTotal());
				holder.progressBar.setProgress(progress);
			} else {
				// When a value is missing or zero, the row shows "0 / 0" and progress stays 0.
				holder.scoreText.setText("0 / 0");
				holder.progressBar.setProgress(0);
			}
			// Status comes from the ratio. Exactly 1 is Complete (e.g. 4/4), strictly between 0
			// and 1 is Learning (3/4), and anything else, including 0 and ratios above 1, is
			// Waiting.
			if (progress == 1) {
				holder.statusText.setText("Complete");
				holder.statusText.setTextColor(Color.GREEN);
			} else if (progress > 0 && progress < 1) {
				holder.statusText.setText("Learning");
				holder.statusText.setTextColor(Color.parseColor("#ff4fa3d2"));
			} else {
				holder.statusText.setText("Waiting");
				holder.statusText.setTextColor(Color.parseColor("#fff39c12"));
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onLessonClick(lesson, position);
				}
			});
		}

		public void setListener(OnLessonClickListener listener) {
			this.listener = listener;
		}

		public void setItems(List<Lesson> items) {
			this.items.clear();
			// The whole list is redrawn on each call because notifyDataSetChanged gives no
			// per-item changes.
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public LessonViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context)
					.inflate(R.layout.item_lession, parent, false);
			return new LessonViewHolder(view);
		}

		public class LessonViewHolder extends RecyclerView.ViewHolder {
			private TextView topicText;
			private TextView scoreText;
			private RoundCornerProgressBar progressBar;
			private TextView statusText;
			private TextView dateText;

			public LessonViewHolder(View view) {
				super(view);
				topicText = view.findViewById(R.id.tv_topic_name);
				scoreText = view.findViewById(R.id.tv_score);
				progressBar = view.findViewById(R.id.lesson_process);
				statusText = view.findViewById(R.id.lession_status);
				dateText = view.findViewById(R.id.tv_date_time);
			}
		}
	}
}
