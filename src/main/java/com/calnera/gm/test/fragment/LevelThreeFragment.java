/*
 * Lists the levels under a parent key, numbered from 1, and opens a LessionFragment for the level
 * that is tapped. newInstance packs the key and title into the arguments. initViews reads them,
 * fills LevelAdapter from DataManager.getLevels and sets the header. The tapped level's id becomes
 * the lesson screen's foreign key, so each screen's choice becomes the next screen's query.
 */
package com.calnera.gm.test.fragment;

import android.content.Context;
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

import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.data.model.Level;
import com.calnera.gm.test.unit.BaseFragment;
import com.calnera.grammar.germantest.R;

import java.util.ArrayList;
import java.util.List;

public class LevelThreeFragment extends BaseFragment implements View.OnClickListener {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.imv_back)
	ImageView imageView;
	@BindView(R.id.tv_header_title)
	TextView txtTitle;
	private LevelAdapter adapter;
	private DataManager dataManager;
	private String foreignKey;

	public static LevelThreeFragment newInstance(String foreignKey, String topicName) {
		LevelThreeFragment fragment = new LevelThreeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("foreign_key", foreignKey);
		bundle.putString("title", topicName);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void openLesson(String foreignKey, String topicName) {
		try {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.main);
			// Skips the add when a LessionFragment is already on top, so a double tap opens only
			// one screen; the back stack entry is named after LessionFragment.
			if (fragment == null || !(fragment instanceof LessionFragment))
				activity.getSupportFragmentManager().beginTransaction().add(R.id.main, LessionFragment.newInstance(foreignKey, topicName))
						.addToBackStack(LessionFragment.class.getSimpleName()).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_level_three;
	}

	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
		// No arguments means no adapter or key, and the list stays empty.
		if (bundle != null) {
			recyclerView.setHasFixedSize(true);
			imageView.setOnClickListener(this);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
			recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
			recyclerView.setLayoutManager(linearLayoutManager);
			dataManager = DataManager.getInstance(activity);
			adapter = new LevelAdapter(activity);
			foreignKey = bundle.getString("foreign_key");
			String topicName = bundle.getString("title");
			txtTitle.setText(topicName);
			adapter.setListener(new LevelAdapter.OnLevelClickListener() {
				@Override
				public void onLevelClick(Level level, int position) {
					// The level's id, not its position, selects which lessons are loaded.
					openLesson(level.getId(), level.getName());
				}
			});

			imageView.setOnClickListener(this);
			adapter.setItems(dataManager.getLevels(foreignKey));
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the back icon is registered with this listener, and it hands off to the activity's
		// back handling.
		switch (view.getId()) {
			case R.id.imv_back:
				activity.onBackPressed();
				break;
		}
	}

	/**
	 * Keeps its own copy of the items and sets a fresh click listener on each bound row; it has
	 * one view type, so every row uses LevelViewHolder.
	 */
	public static class LevelAdapter extends RecyclerView.Adapter {
		private OnLevelClickListener listener;
		private Context context;
		private List<Level> items;

		public interface OnLevelClickListener {
			void onLevelClick(Level level, int position);
		}

		public LevelAdapter(Context context) {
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
			bindItem((LevelViewHolder) viewHolder, position);
		}

		public void bindItem(LevelViewHolder holder, final int position) {
			final Level level = items.get(position);
			holder.nameText.setText(level.getName());
			// Numbers rows by position, so the first row shows "1" whatever the level's id is.
			holder.numText.setText((position + 1) + "");
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setListener must have been called before any tap; initViews does this before
					// attaching the adapter.
					listener.onLevelClick(level, position);
				}
			});
		}

		public void setListener(OnLevelClickListener listener) {
			this.listener = listener;
		}

		public void setItems(List<Level> items) {
			// Replaces the contents and redraws every row.
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public LevelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			// Reuses the item_level_two row layout, which must contain tv_topic_name and tv_num
			// for the holder's lookups.
			View view = LayoutInflater.from(context)
					.inflate(R.layout.item_level_two, parent, false);
			return new LevelViewHolder(view);
		}

		public class LevelViewHolder extends RecyclerView.ViewHolder {
			private TextView nameText;
			private TextView numText;

			public LevelViewHolder(View view) {
				super(view);
				nameText = view.findViewById(R.id.tv_topic_name);
				numText = view.findViewById(R.id.tv_num);
			}
		}
	}
}
