/*
 * Shows the drama watch history in a load-more list, with an empty-state layout when the history
 * has nothing to show. The lifecycle callbacks create the activity-scoped view models and inflate
 * the binding. onViewCreated then starts the history load, wires the header buttons, attaches the
 * adapter and subscribes to the view model's history LiveData. Each emitted list replaces the
 * adapter contents. Tapping a row rebuilds a DPDrama from the stored entry and, for entries from
 * the TT source, opens DramaDetailActivity.
 */
package com.eltedor.video.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.sdk.dp.DPDrama;
import com.eltedor.video.databinding.HistoryFragmentBinding;
import com.eltedor.video.ui.BaseNavFragment;
import com.eltedor.video.ui.MainFragment;
import com.eltedor.video.viewmodel.DramaHistoryViewModel;
import com.eltedor.video.viewmodel.DramaMainViewModel;
import com.lf.mediation.jtt.R;
import com.we.modoo.source.DramaSource;

import java.util.Objects;

/**
 * 描述　: 历史列表
 */
public final class DramaHistoryFragment
        extends BaseNavFragment
{
    /**
     * Created with the fragment rather than with its view, so it keeps its rows when the view is
     * recreated; onDestroyView detaches it from the list.
     */
    public final DramaHisListAdapter adapter = new DramaHisListAdapter();
    /**
     * Stored in onAttach and used as the context for the detail-screen Intent.
     */
    public Context mContext;
    public HistoryFragmentBinding binding;
    public DramaHistoryViewModel viewModel;
    public DramaMainViewModel mainViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the host activity, so they outlive this fragment and are
        // shared with any other fragment that obtains them from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(DramaHistoryViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(DramaMainViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HistoryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view, which is why every later use checks it for null.
        // The adapter outlives the view, so it is detached from the list first.
        binding.listRecyclerView.setAdapter(null);
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The load starts before the observer is attached; LiveData still delivers its latest
        // value once observeDramaList subscribes.
        viewModel.loadHistory(getViewLifecycleOwner());

        if (binding != null) {
            binding.backButton.setOnClickListener(view1 -> {
                Tracker.onClick(view1);
                NavController navController = FragmentKt.findNavController(this);
                navController.popBackStack();
            });
            TextView historyTitle = binding.historyTitle;
            if (historyTitle != null) {
                // Besides going back, the title also switches the main screen to the home tab.
                historyTitle.setOnClickListener(view1 -> {
                    Tracker.onClick(view1);
                    NavController navController = FragmentKt.findNavController(this);
                    navController.popBackStack();
                    MainFragment.Companion.navigateToTab(this, R.id.tab_home);
                });
            }
        }

        // initViews runs before observeDramaList so the adapter is attached before the first list
        // arrives.
        initViews();

        observeDramaList();
    }

    public final void observeDramaList() {
        // Observed with the view lifecycle owner, so updates stop after onDestroyView, and a
        // recreated view gets a fresh subscription instead of stacked ones.
        viewModel.getHistoryList().observe(getViewLifecycleOwner(), list -> {
            Log.d("RichOXManage", "dramaList list HisDramaInfo");
            if (!list.isEmpty()) {
                if (binding != null && binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (binding != null && binding.emptyLayout != null) {
                    binding.emptyLayout.setVisibility(View.GONE);
                }
                // Replaces all rows with the emitted list rather than appending to them.
                adapter.refreshDataList(list);
                boolean moreDataFlag = false;
                // The load-more finish call runs only while the layout is loading.
                if (binding != null && binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isLoading()) {
                    moreDataFlag = true;
                }
                if (moreDataFlag) {
                    if (binding != null && binding.swipeRefreshLayout != null) {
                        binding.swipeRefreshLayout.finishLoadMore();
                    }
                }
            } else {
                // An empty list hides the list container and shows the empty-state layout instead.
                if (binding != null && binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setVisibility(View.GONE);
                }
                if (binding != null && binding.emptyLayout != null) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void initViews() {
        if (binding != null && binding.listRecyclerView != null) {
            binding.listRecyclerView.setAdapter(adapter);
        }
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setOnLoadMoreListener(it -> {
                // Passes the number of rows already shown as the argument, e.g. 20 after one page
                // of 20 rows.
                viewModel.loadMore(adapter.getItemCount());
            });
        }
        if (binding != null && binding.swipeRefreshLayout != null) {
            // Load-more then fires only on the user's pull, not automatically on reaching the end,
            // and the next setting lets it work even when the rows do not fill the screen.
            binding.swipeRefreshLayout.setEnableAutoLoadMore(false);
        }
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setEnableOverScrollBounce(false);
        }
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        }
        adapter.setItemClickListener((item, position) -> {
            // A null entry is ignored.
            if(item == null) {
                return;
            }
            // The detail screen takes a DPDrama, so each stored field is copied over, with index
            // set to the last watched episode.
            DPDrama dpDrama = new DPDrama();
            dpDrama.id = item.getDramaId();
            dpDrama.title = item.getTitle();
            dpDrama.coverImage = item.getCoverImage();
            dpDrama.status = item.getStatus();
            dpDrama.index = item.getCurrent();
            dpDrama.total = item.getTotal();
            dpDrama.type = item.getType();
            dpDrama.desc = item.getDesc();
            dpDrama.scriptAuthor = item.getScriptAuthor();
            dpDrama.scriptName = item.getScriptName();
            try {
                String source = item.getSourceFrom();

                // Only entries whose source equals DramaSource.TT open the detail screen; entries
                // from any other source do nothing on click.
                if (Objects.equals(source, DramaSource.TT.getValue())) {
                    Intent intent = new Intent(mContext, DramaDetailActivity.class);
                    // The drama is handed over through the companion's setter, while the unlock
                    // index and the origin tag travel as intent extras.
                    DramaDetailActivity.Companion.setDrama(dpDrama);
                    intent.putExtra("key_drama_unlock_index", item.getUnlock());
                    intent.putExtra("key_drama_from", "favor_history");
                    // Started from the activity with request code 2000, so the result is delivered
                    // to the activity's onActivityResult, not to this fragment.
                    requireActivity().startActivityForResult(intent, 2000);
                }
            } catch (Exception e) {
            }
        });
    }
}
