/*
 * Shows the topics stored under a key passed in the fragment arguments, and opens the next screen
 * when a topic is tapped. newInstance puts the key and the header title into the arguments.
 * BaseFragment inflates the layout, binds the views and then calls initViews, which reads those
 * arguments, sets up the list with a TopicAdapter and fills it from DataManager. A row tap first
 * goes through AdsManager and then to openNextScreen, which adds a LessionFragment or a
 * LevelThreeFragment into R.id.main on the back stack. The back icon forwards to the activity's
 * onBackPressed.
 */
package com.calnera.gm.test.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.calnera.gm.test.core.common.TopicItem;
import com.calnera.gm.test.unit.AdsManager;
import com.calnera.gm.test.unit.BaseFragment;
import com.calnera.grammar.germantest.R;

import java.util.ArrayList;
import java.util.List;

public class LevelTwoFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.imv_back)
    ImageView imageView;
    @BindView(R.id.tv_header_title)
    TextView txtTitle;
    private TopicAdapter adapter;
    private DataManager repository;
    /**
     * The level argument is stored under "foreign_key"; initViews later passes it to
     * repository.getTopics as the lookup key, and "title" becomes the header text.
     */
    public static LevelTwoFragment newInstance(String level, String title) {
        LevelTwoFragment fragment = new LevelTwoFragment();
        Bundle b = new Bundle();
        b.putString("foreign_key", level);
        b.putString("title",title);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_level_two;
    }

    @Override
    protected void initViews() {
        // Without arguments the whole block is skipped, so the list gets no adapter and the header
        // keeps its layout text; only newInstance guarantees the bundle exists.
        Bundle b = getArguments();
        if (b != null) {
            recyclerView.setHasFixedSize(true);
            imageView.setOnClickListener(this);
            // activity is set by BaseFragment.onAttach, which the fragment lifecycle runs before
            // onCreateView, so it is already available here.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(linearLayoutManager);
            repository = DataManager.getInstance(activity);
            adapter = new TopicAdapter(activity);
            String foreignKey = b.getString("foreign_key");
            String title = b.getString("title");
            txtTitle.setText(title);
            txtTitle.setAllCaps(true);
            // The rows' click handlers call this listener directly, so it has to be in place
            // before the adapter is attached and binds rows.
            adapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TopicItem item, int position) {
                    openNextScreen(item.getForeignKey(),item.getLevel(),item.getTitle());
                }
            });
            imageView.setOnClickListener(this);
            // setItems copies the returned topics into the adapter's own list and refreshes it, so
            // the list from the repository is not kept.
            adapter.setItems(repository.getTopics(foreignKey));
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * The level "1" opens a LessionFragment, and any other value opens a LevelThreeFragment; for
     * example, level "2" opens LevelThreeFragment with the topic's key and title. The new fragment
     * is added on top rather than replacing this one, and the back-stack entry lets Back return to
     * this list. A null level throws NullPointerException at equals, and the catch only prints it.
     */
    private void openNextScreen(String foreignKey, String level, String title) {
        try {
            if (level.equals("1")){
                // findFragmentById returns the fragment most recently added to R.id.main. If that
                // fragment is already a LessionFragment, nothing is added, so quick repeated taps
                // do not stack duplicates.
                Fragment  f = activity.getSupportFragmentManager().findFragmentById(R.id.main);
                if (f == null || !(f instanceof LessionFragment)){
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(R.id.main, LessionFragment.newInstance(foreignKey, title))
                            .addToBackStack(LessionFragment.class.getSimpleName())
                            .commit();
                }
            }else {
                Fragment  f = activity.getSupportFragmentManager().findFragmentById(R.id.main);
                if (f == null || !(f instanceof LevelThreeFragment)){
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(R.id.main, LevelThreeFragment.newInstance(foreignKey, title))
                            .addToBackStack(LevelThreeFragment.class.getSimpleName())
                            .commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks from any other view fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.imv_back:{
                activity.onBackPressed();
            }break;
        }
    }

    /**
     * The adapter owns its own item list, so callers replace the contents only through setItems.
     * The context is used for inflating rows and for reaching AdsManager.
     */
    public static class TopicAdapter extends RecyclerView.Adapter {

        private OnItemClickListener itemClickListener;
        private Context context;
        private List<TopicItem> items;

        public TopicAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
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
            bindViewHolder((TopicViewHolder) viewHolder, position);
        }

        /**
         * position is captured when the row is bound, and a click reports that value. Every click
         * is counted by AdsManager, which decides whether an ad is shown, and the item is then
         * passed to the listener.
         */
        public void bindViewHolder(TopicViewHolder viewHolder, final int position) {
            final TopicItem item = items.get(position);
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdsManager.getInstance(context).showAdIfReady();
                    itemClickListener.onItemClick(item, position);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setItems(List<TopicItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * The parent is passed so its layout params apply, with attachToRoot false because
         * RecyclerView attaches row views itself.
         */
        public TopicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_level_two, parent, false);
            return new TopicViewHolder(view);
        }

        public interface OnItemClickListener {
            void onItemClick(TopicItem item, int position);
        }

        /**
         * The title TextView is looked up once per holder and then reused each time the holder is
         * rebound.
         */
        public class TopicViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;

            public TopicViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_topic_name);
            }
        }
    }


}
