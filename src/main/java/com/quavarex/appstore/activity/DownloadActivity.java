/*
 * Lists the Aria download tasks and keeps their rows up to date from Aria's task callbacks.
 * onCreate registers the activity with Aria, copies the total task list into mData and hands that
 * same list to DownloadAdapter. Because the list is shared, clearing mData and notifying the
 * adapter empties the view. Task callbacks come in through the listener proxy and each one passes
 * the task entity to the adapter: running ticks go to setProgress, and the other state changes go
 * to updateState. The header card and a popup menu each remove all tasks at once.
 */
package com.quavarex.appstore.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.adapter.DownloadAdapter;
import com.quavarex.appstore.databinding.ActivityDownloadBinding;
import com.quavarex.ddfxk1.R;

import keys.MusicKeys;
import app.dialog.DialogUtils;
import utils.RoundedCornerTreatment;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity {
    private ActivityDownloadBinding binding;
    private DownloadAdapter mAdapter;
    /**
     * Shared with mAdapter as its backing list, so any change here has to be followed by a notify
     * call on the adapter.
     */
    private List<AbsEntity> mData = new ArrayList();

    // ClickHandler 1 and ActivityClickDispatcher 0: the back button and the delete menu
    static void handleClick(DownloadActivity activity, View view) {
        activity.onBackClicked(view);
    }

    static void onDownloadClick(DownloadActivity activity, View view) {
        // Opens the remove-all popup menu anchored at the clicked view.
        activity.onMenuClicked(view);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.background);
        immersionBar.navigationBarColor(com.just.agentweb.R.color.white);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();

        this.binding.fanhui.setOnClickListener(this::onBackClicked);

        new RoundedCornerTreatment(getResources(), 0.0f);
        // Builds a white card background with 20 dp rounded top corners and a 16 dp light-grey
        // shadow that is drawn on every API level, and sets it on the srl view.
        ShapeAppearanceModel baseModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(baseModel);
        builder.setTopLeftCornerSize(DialogUtils.dpToPx(this, 20.0f));
        builder.setTopRightCornerSize(DialogUtils.dpToPx(this, 20.0f));
        ShapeAppearanceModel shapeModel = builder.build();
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeModel);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setElevation(DialogUtils.dpToPx(this, 16.0f));
        materialShapeDrawable.setShadowColor(0xFFEEEEEE);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setShadowCompatRotation(0);
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
        materialShapeDrawable.initializeElevationOverlay(this);
        ViewCompat.setBackground(this.binding.srl, materialShapeDrawable);

        // Keeps up to 999 off-screen item views cached, so rows are not rebound while scrolling.
        this.binding.recycerView.setItemViewCacheSize(999);
        // Registering before the task list is read lets Aria send task callbacks to this activity
        // through the listener proxy.
        Aria.download(this).register();
        List<AbsEntity> totalTaskList = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty, which shows an empty list.
        if (!(totalTaskList == null || totalTaskList.isEmpty())) {
            this.mData.addAll(totalTaskList);
        }
        this.mAdapter = new DownloadAdapter(this, this.mData);
        this.binding.recycerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recycerView.setAdapter(mAdapter);
        this.binding.deletes.setOnClickListener(this::onMenuClicked);
        this.binding.iconCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Removes every task with the flag set to true, then clears the shared list so the
                // adapter shows no rows.
                Aria.download(this).removeAllTask(true);
                DownloadActivity.this.mData.clear();
                DownloadActivity.this.binding.recycerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void onMenuClicked(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenu().add(0, 1, 0, MusicKeys.decode("", ""));
        popupMenu.getMenu().add(0, 2, 0, MusicKeys.decode("", ""));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Item 1 passes false and item 2 passes true as Aria's remove-file flag; any other
                // id returns before the list is cleared.
                if (itemId == 1) {
                    Aria.download(this).removeAllTask(false);
                } else if (itemId == 2) {
                    Aria.download(this).removeAllTask(true);
                } else {
                    return false;
                }
                DownloadActivity.this.mData.clear();
                DownloadActivity.this.binding.recycerView.getAdapter().notifyDataSetChanged();
                return false;
            }
        });
        popupMenu.show();
    }

    public void onPre(DownloadTask downloadTask) {
        // Each state callback hands the task's entity to the adapter so it can refresh that task's
        // row.
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void onWait(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskCancel(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskFail(DownloadTask downloadTask) {
        // Skips the update when the task or its entity is null; this is the only callback here
        // with such a check.
        if (downloadTask != null && downloadTask.getEntity() != null) {
            this.mAdapter.updateState(downloadTask.getEntity());
        }
    }

    public void taskResume(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskRunning(DownloadTask downloadTask) {
        // Running ticks go to setProgress rather than updateState.
        this.mAdapter.setProgress(downloadTask.getEntity());
    }

    public void taskStart(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskStop(DownloadTask downloadTask) {
        this.mAdapter.updateState(downloadTask.getEntity());
    }

}
