/*
 * Shows the top-level categories in a two-column grid and sends a tap to the next screen.
 * initViews loads the categories from DataManager into CategoryAdapter and installs a listener.
 * The category with id "0" opens QuestionFragment at once, and any other category opens
 * LevelTwoFragment with its id and name. Both screens are added on top of R.id.main and pushed to
 * the back stack, so the activity's back handling pops them.
 */
package com.calnera.gm.test.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.data.model.Category;
import com.calnera.gm.test.unit.BaseFragment;
import com.calnera.grammar.germantest.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private DataManager dataManager;
	private CategoryAdapter adapter;

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	/**
	 * The emptiness check calls getQuestions with an empty key and "1", not with tableKey; if that
	 * list is empty, only a toast appears. Otherwise a QuestionFragment with the same "1" is
	 * added, unless one already sits on top of R.id.main, so repeated taps don't stack copies.
	 */
	private void openQuestion(String tableKey, String topicName) {
		try {
			if (dataManager.getQuestions("", "1").size() == 0) {
				Toast.makeText(activity, "List Empty", Toast.LENGTH_SHORT).show();
			} else {
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				Fragment fragment = fragmentManager.findFragmentById(R.id.main);
				if (fragment == null || !(fragment instanceof QuestionFragment))
					activity.getSupportFragmentManager().beginTransaction().add(R.id.main, QuestionFragment.newInstance(tableKey, topicName,
							"1")).addToBackStack(QuestionFragment.class.getSimpleName()).commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void openLevelTwo(String foreignKey, String title) {
		try {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentById(R.id.main);
			// Skips the add when a LevelTwoFragment is already the visible fragment; its back
			// stack entry has no name.
			if (fragment == null || !(fragment instanceof LevelTwoFragment))
				activity.getSupportFragmentManager().beginTransaction().add(R.id.main, LevelTwoFragment.newInstance(foreignKey, title))
						.addToBackStack(null).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	protected void initViews() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		dataManager = DataManager.getInstance(activity);
		adapter = new CategoryAdapter(activity);
		adapter.setItems(dataManager.getCategories());
		adapter.setListener(new CategoryAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Category category, int position) {
				// Ids are compared as strings. The "0" entry is the retest, which bypasses the
				// level screens and passes an empty table key.
				if (category.getId().equals("0")) {
					openQuestion("", "RE-TEST");
				} else {
					openLevelTwo(category.getId(), category.getName());
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	public static class CategoryAdapter extends RecyclerView.Adapter {
		private Context context;
		private List<Category> items;
		private OnItemClickListener listener;
		/**
		 * Icons are chosen by list position, not by category, so this order must match the order
		 * getCategories returns. A list with more than seven entries would index past the end and
		 * throw ArrayIndexOutOfBoundsException.
		 */
		public int[] iconIds = {R.drawable.cat_grammar,
				R.drawable.cat_grammar_test_1,
				R.drawable.cat_grammar_test_2,
				R.drawable.cat_practice_b1,
				R.drawable.cat_reading_b2,
				R.drawable.cat_sentence_c1,
				R.drawable.cat_favorite

		};

		public interface OnItemClickListener {
			void onItemClick(Category category, int position);
		}

		public CategoryAdapter(Context context) {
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

		@SuppressLint("ResourceAsColor")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			bindItem((CategoryViewHolder) viewHolder, position);
		}

		@SuppressLint("ResourceAsColor")
		public void bindItem(final CategoryViewHolder holder, final int position) {
			final Category category = items.get(position);
			// Overwrites the category's icon on each bind with the entry at its position.
			category.setIcon(iconIds[position]);
			holder.nameText.setText(category.getName());
			holder.iconView.setImageResource(category.getIcon());
			// Tints every icon with the same color resource, whatever colors the drawable has.
			holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.finish_progress));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured at bind time; setListener must have been called before
					// any row is tapped.
					listener.onItemClick(category, position);
				}
			});
		}

		public void setListener(OnItemClickListener listener) {
			this.listener = listener;
		}

		public void setItems(List<Category> items) {
			this.items.clear();
			// Copies the given list into the adapter's own list, so later changes to the caller's
			// list stay unseen until setItems runs again.
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context)
					.inflate(R.layout.item_home, parent, false);
			// Each cell is at least a fifth of the RecyclerView's measured height; for example,
			// 1000 px gives 200 px. Before the first measure this is 0, which sets no minimum.
			view.setMinimumHeight(parent.getMeasuredHeight() / 5);
			return new CategoryViewHolder(view);
		}

		public class CategoryViewHolder extends RecyclerView.ViewHolder {
			private TextView nameText;
			private ImageView iconView;

			public CategoryViewHolder(View itemView) {
				super(itemView);
				nameText = itemView.findViewById(R.id.txt_name);
				iconView = itemView.findViewById(R.id.img_home);
			}
		}
	}
}
