/*
 * Base for navigation-graph fragments. After the view is created, it finds a toolbar with id
 * appToolbar and makes its back action call navigateBack. It then runs a chain of overridable view
 * hooks that ends by fitting the view to the status and navigation bars. Subclasses change
 * behaviour by overriding a hook or navigateBack, or by setting their own toolbar listener after
 * super.onViewCreated.
 */
package com.eltedor.video.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.appbar.MaterialToolbar;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.SystemBars;
import kotlin.jvm.internal.Intrinsics;

public class BaseNavFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MaterialToolbar toolbar = view.findViewById(R.id.appToolbar);
        // Layouts without an appToolbar view skip the back wiring, but the hook chain still runs.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View ix) {
                    BaseNavFragment.onNavBackClick(BaseNavFragment.this, ix);
                }
            });
        }
        // This runs after the toolbar listener is set, so a hook can replace that listener.
        setupView(view);
    }

    /*
     * One-view hooks run from onViewCreated. Each default hands over to the next and the last to
     * configureSystemBars, so a subclass that overrides one of them replaces the system-bar fitting
     * with its own code.
     */
    public void setupView(View view) {
        onViewBound(view);
    }

    public void onViewBound(View view) {
        validateView(view);
    }

    public void validateView(View view) {
        initNavController(view);
    }

    public void initNavController(View view) {
        adjustLayout(view);
    }

    public void adjustLayout(View view) {
        initView(view);
    }

    public void initView(View view) {
        configureSystemBars(view);
    }

    public void configureSystemBars(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        SystemBars wrapper = SystemBars.INSTANCE;
        wrapper.fitStatusBar(view);
        wrapper.fitNavigationBar(view);
    }

    /**
     * The toolbar back action goes through this method, so overriding it changes what that button
     * does.
     */
    public void navigateBack() {
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack();
    }

    public static final void onNavBackClick(BaseNavFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateBack();
    }
}
