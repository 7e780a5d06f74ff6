/*
 * Lists Aria download tasks, both single downloads and task groups, in a RecyclerView and turns
 * taps on each row into Aria start, resume, stop or cancel calls. A full bind goes through
 * handleProgress, which labels the action button from the task state, fills progress, icon, name,
 * speed and sizes, and wires the action, delete and long-press handlers. A bind with a payload
 * goes to updateSpeed, which refreshes only speed, size and progress. mPositions maps each
 * entity's key to its index in mData, so that setProgress and updateState, called from outside
 * with fresh entities, can find the row to replace.
 */
package com.quavarex.appstore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quavarex.ddfxk1.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import keys.MusicKeys;

import app.dialog.DialogUtils;

public class DownloadAdapter extends AbsRVAdapter<AbsEntity, DownloadAdapter.DownloadViewHolder> {

    private static final String TAG = MusicKeys.getText("", "");
    /**
     * Maps getKey(entity) to the entity's index in mData. An entity with neither URL nor group
     * hash gets the empty key, and for duplicate keys the last index written wins.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    /**
     * Indexes the initial list in iteration order: for example, entities [A, B] give A->0 and
     * B->1.
     */
    public DownloadAdapter(Context context, List<AbsEntity> data) {
        super(context, data);
        int i = 0;
        Iterator<AbsEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            mPositions.put(getKey(iterator.next()), i++);
        }
    }

    private String convertCurrentSize(long currentSize) {
        // Negative byte counts show a fixed MusicKeys text instead of a size; zero and above go
        // through CommonUtil.formatFileSize.
        return currentSize < 0 ? MusicKeys.getText("", "") : CommonUtil.formatFileSize(currentSize);
    }

    /**
     * 取消下载任务
     *
     * @param entity 实体
     */
    private void cancel(AbsEntity entity, boolean removeFile) {
        // A null entity or an id of -1 is treated as having no Aria task, so nothing is cancelled.
        if (entity == null || entity.getId() == -1) return;

        // 任务类型：1、7 普通下载，2 任务组，3 FTP，4 FTP 文件夹
        int type = entity.getTaskType();
        // Each task type needs its own Aria loader (load, loadGroup, loadFtp, loadFtpDir) keyed by
        // the stored id; any other type matches no case and nothing is cancelled. removeFile is
        // passed straight to Aria's cancel.
        switch (type) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(removeFile);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(removeFile);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(removeFile);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(getContext())
                        .loadFtpDir(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(removeFile);
                break;
        }
    }

    private int getColor(int id) {
        return Resources.getSystem().getColor(id);
    }

    /**
     * Returns the URL for a single download, the group hash for a group, and the empty string for
     * any other entity type; these strings are the keys of mPositions.
     */
    private String getKey(AbsEntity entity) {
        String key = "";
        if (entity instanceof DownloadEntity) {
            key = ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) entity).getGroupHash();
        }
        return key;
    }

    /**
     * Full bind of a row: sets every view from the entity and creates fresh listeners that capture
     * this entity. States with no case below, such as cancel, leave the button text empty.
     */
    @SuppressLint ("NonConstantResourceId")
    private void handleProgress(final DownloadViewHolder holder, final AbsEntity entity) {
        int state = entity.getState();
        String buttonText = "";
        switch (state) {
            case DownloadEntity.STATE_OTHER:
            case DownloadEntity.STATE_FAIL:
                buttonText = MusicKeys.getText("", "");
                break;
            case DownloadEntity.STATE_COMPLETE:
                buttonText = MusicKeys.getText("", "");
                // The progress computed from sizes further down is set after this and replaces the
                // 100.
                holder.progressBar.setProgress(100);
                String filePath;

                // A single download scans its file, a group scans its directory; any
                // non-DownloadEntity is cast to a group.
                if (isSimpleDownload(entity)) {
                    filePath = ((DownloadEntity) entity).getFilePath();
                } else {
                    filePath = ((DownloadGroupEntity) entity).getDirPath();
                }
                // Runs on every full bind of a completed row. getContext() must be an Activity or
                // the casts fail. When the media scanner finishes, an intent carrying the scanned
                // content uri is broadcast.
                MediaScannerConnection.scanFile((Activity) getContext(), new String[]{filePath}, null, (path, uri) -> {
                    Intent intent = new Intent(MusicKeys.getText("", ""));
                    intent.setData(uri);
                    ((Activity) getContext()).sendBroadcast(intent);
                });
                break;
            case DownloadEntity.STATE_STOP:
                buttonText = MusicKeys.getText("", "");
                break;
            case DownloadEntity.STATE_WAIT:
                buttonText = MusicKeys.getText("", "");
                break;
            case DownloadEntity.STATE_RUNNING:
            case DownloadEntity.STATE_PRE:
            case DownloadEntity.STATE_POST_PRE:
                buttonText = MusicKeys.getText("", "");
                break;
        }

        long length = entity.getFileSize();
        long current = entity.getCurrentProgress();
        int progress = 0;
        // Percent from bytes, in long arithmetic: 250 of 1000 gives 25. A length of 0 keeps 0 and
        // avoids dividing by zero.
        if (length != 0) {
            progress = (int) (current * 100 / length);
        }
        holder.actionButton.setText(buttonText);
        holder.progressBar.setProgress(progress);
        // The icon is loaded from entity.getStr(). Exceptions are only printed, so the rest of the
        // row is still bound.
        try {
            Glide.with(getContext())
                    .load(entity.getStr()).into(holder.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener reads the entity's state at click time, not at bind time.
        ActionClickListener actionListener = new ActionClickListener(entity);
        holder.actionButton.setOnClickListener(actionListener);
        String name;
        if (isSimpleDownload(entity)) {
            name = ((DownloadEntity) (entity)).getFileName();
        } else {
            name = ((DownloadGroupEntity) (entity)).getAlias();
        }
        holder.nameText.setText(name);
        holder.speedText.setText(entity.getConvertSpeed());
        // Shows the current size and the total size, joined by a MusicKeys separator.
        String sizeText = convertCurrentSize(current) + MusicKeys.getText("", "") + CommonUtil.formatFileSize(length);
        holder.fileSizeText.setText(sizeText);
        // The dialog buttons are created with null listeners and replaced in the show listener.
        // Positive removes the row but keeps the file; negative removes it together with the file,
        // and each path dismisses the dialog itself. Returning false reports the long click as not
        // consumed.
        View.OnLongClickListener longListener = view -> {
            final AlertDialog deleteDialog = new MaterialAlertDialogBuilder(getContext()).setPositiveButton(MusicKeys.getText("", ""), null).setNegativeButton(MusicKeys.getText("", ""), null).create();
            deleteDialog.setTitle(MusicKeys.getText("", ""));
            deleteDialog.setMessage(MusicKeys.getText("", ""));
            deleteDialog.setOnShowListener(dialog -> {
                Button positiveButton = deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(v -> removeEntityKeepFile(deleteDialog, entity, v));
                Button negativeButton = deleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(v -> removeEntityWithFile(deleteDialog, entity, v));
            });
            // Window features must be requested before show().
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog.show();
            return false;
        };
        holder.cardView.setOnLongClickListener(longListener);
        // The delete button removes and cancels the task with its file at once, with no
        // confirmation.
        holder.deleteButton.setOnClickListener(v -> removeEntity(entity, v));
    }

    /**
     * 获取任务在列表中的位置
     *
     * @param key {@link AbsEntity }的key
     * @return -1, 没有当前任务
     * >=0, 当前任务在数据中的位置
     */
    private synchronized int indexItem(String key) {
        // Linear scan of the keys. Returns the stored index, or -1 when no key equals the
        // argument.
        Set<String> keys = mPositions.keySet();
        for (String k : keys) {
            if (k.equals(key)) {
                return mPositions.get(k);
            }
        }
        return -1;
    }

    /**
     * 是否是单任务下载实体
     */
    private boolean isSimpleDownload(AbsEntity entity) {
        // Callers treat every entity that fails this check as a DownloadGroupEntity.
        return entity instanceof DownloadEntity;
    }

    // ActionClickListener 3, VideoParseClickListener and DispatchClickListener 0: the delete button and the delete dialog's two buttons
    public static void deleteEntity(DownloadAdapter adapter, AbsEntity entity, View v) {
        // Static wrappers like this one let code outside the adapter reach the private remove
        // paths; this one drops the row and cancels with file removal.
        adapter.removeEntity(entity, v);
    }

    /**
     * Forwards to removeEntityKeepFile: dismisses the dialog, drops the row and cancels without
     * removing the file.
     */
    public static void confirmDeleteKeepFile(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, View v) {
        adapter.removeEntityKeepFile(dialog, entity, v);
    }

    /**
     * Forwards to removeEntityWithFile, the same steps with file removal.
     */
    public static void confirmDeleteWithFile(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, View v) {
        adapter.removeEntityWithFile(dialog, entity, v);
    }

    /**
     * 删除下载信息，不删除已经下载好的文件
     */
    private void removeEntityKeepFile(AlertDialog dialog, AbsEntity entity, View v) {
        // The order is: dismiss, remove from mData, refresh the whole list, then tell Aria.
        dialog.dismiss();
        mData.remove(entity);
        notifyDataSetChanged();
        // cancel skips entities with id -1, so a row that was never started simply leaves the
        // list.
        cancel(entity, false);
    }

    /**
     * 删除下载信息，同时会删除已经下载好的文件
     */
    private void removeEntityWithFile(AlertDialog dialog, AbsEntity entity, View v) {
        dialog.dismiss();
        mData.remove(entity);
        notifyDataSetChanged();
        cancel(entity, true);
    }

    /**
     * Same steps as removeEntityWithFile, with no dialog to dismiss.
     */
    private void removeEntity(AbsEntity entity, View v) {
        mData.remove(entity);
        notifyDataSetChanged();
        cancel(entity, true);

    }

    /**
     * 恢复任务的状态
     *
     * @param entity AbsEntity
     */
    private void resume(AbsEntity entity) {
        int type = entity.getTaskType();
        // All four task types resume by stored id with resume(true); any other type does nothing.
        switch (type) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(getContext())
                        .loadFtpDir(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
        }
    }

    /**
     * 创建并开始下载任务
     *
     * @param entity 实体
     */
    private void start(AbsEntity entity) {
        // Unlike resume, this builds a new task from the entity's key, or from the URL list for a
        // group. The FTP directory case and unlisted types create nothing.
        int type = entity.getTaskType();
        switch (type) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(((DownloadGroupEntity) entity).getUrls())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.D_FTP_DIR:
                break;
        }
    }

    /**
     * 停止任务
     *
     * @param entity AbsEntity
     */
    private void stop(AbsEntity entity) {
        // Same guard as cancel. FTP directories and unlisted types are not stopped.
        if (entity == null || entity.getId() == -1) return;

        int type = entity.getTaskType();
        switch (type) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
            case ITaskWrapper.D_FTP_DIR:
                break;
        }
    }

    /**
     * 更新下载速度
     *
     * @param holder 列表项的 holder
     * @param entity 实体
     */
    private void updateSpeed(DownloadViewHolder holder, AbsEntity entity) {
        // Partial bind, reached through setProgress's payload. It touches only speed, size text
        // and progress.
        holder.speedText.setText(entity.getConvertSpeed());
        LinearProgressIndicator progressBar = holder.progressBar;
        TextView sizeText = holder.fileSizeText;
        int progress;
        // Ordinary tasks derive the percent from bytes, as in handleProgress. The two M3U8 types
        // take the bar value from entity.getPercent().
        if (entity.getTaskType() != ITaskWrapper.M3U8_VOD && entity.getTaskType() != ITaskWrapper.M3U8_LIVE) {
            long len = entity.getFileSize();
            long current = entity.getCurrentProgress();
            progress = 0;
            if (len != 0) {
                progress = (int) (current * 100 / len);
            }
            sizeText.setText(convertCurrentSize(current) + MusicKeys.getText("", "") + CommonUtil.formatFileSize(len));
            progressBar.setProgress(progress);

        } else {
            // 类型 7、8 的任务直接使用实体自身的百分比
            progressBar.setProgress(entity.getPercent());
            // Only this branch forces the size text visible.
            sizeText.setVisibility(View.VISIBLE);
            long len = entity.getFileSize();
            long current = entity.getCurrentProgress();
            if (len != 0) {
                progress = (int) (current * 100 / len);
            }
            sizeText.setText(convertCurrentSize(current) + MusicKeys.getText("", "") + CommonUtil.formatFileSize(len));
        }
    }

    /**
     * The new entity's index is the map size before insertion: a map with 3 entries gives index 3.
     * The adapter is not notified here, so the row appears only once the caller refreshes the
     * list.
     */
    public void addDownloadEntity(DownloadEntity entity) {
        mData.add(entity);
        mPositions.put(entity.getUrl(), mPositions.size());
    }

    @Override
    public void bindData(DownloadViewHolder holder, int position, AbsEntity entity) {
        // Full bind with no payload, for example after updateState's notifyItemChanged(position).
        handleProgress(holder, entity);
    }

    @Override
    public void bindData(DownloadViewHolder holder, int position, AbsEntity entity, List<Object> payloads) {
        // The first payload must be an AbsEntity, as setProgress sends it.
        updateSpeed(holder, (AbsEntity) payloads.get(0));
    }

    @Override
    public int getItemViewType(int position) {
        // Single downloads are type 1, groups type 2 and anything else -1. setLayoutId and
        // getViewHolder give every type the same layout and holder.
        AbsEntity entity = mData.get(position);
        if (entity instanceof DownloadEntity) {
            return 1;
        }
        if (entity instanceof DownloadGroupEntity) {
            return 2;
        }
        return -1;
    }

    @Override
    public DownloadViewHolder getViewHolder(View convertView, int viewType) {
        return new DownloadViewHolder(convertView);
    }

    @Override
    public int setLayoutId(int type) {
        return R.layout.item_download;
    }

    public synchronized void setProgress(AbsEntity entity) {
        // Looks the row up by entity.getKey(). The bounds check skips an index that no longer fits
        // mData. Passing the entity as the payload routes the rebind to updateSpeed instead of a
        // full handleProgress.
        int position = indexItem(entity.getKey());
        if (position != -1 && position < mData.size()) {
            mData.set(position, entity);
            notifyItemChanged(position, entity);
        }
    }

    public synchronized void updateState(AbsEntity entity) {
        // A cancelled task is removed by equals and the whole index is rebuilt in list order: [A,
        // B, C] with B cancelled gives A->0 and C->1.
        if (entity.getState() == DownloadEntity.STATE_CANCEL) {
            mData.remove(entity);
            mPositions.clear();
            int i = 0;
            for (AbsEntity item : mData) {
                mPositions.put(getKey(item), i);
                i++;
            }
            notifyDataSetChanged();
        } else {
            // Any other state replaces the row and triggers a full rebind, so the button label
            // follows the new state.
            int position = indexItem(getKey(entity));
            if (position == -1 || position >= mData.size()) {
                return;
            }
            mData.set(position, entity);
            notifyItemChanged(position);
        }
    }

    /**
     * 任务操作
     */
    public final class ActionClickListener implements View.OnClickListener {
        public final AbsEntity entity;

        public ActionClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            // Startable states create a task when the id is negative (no Aria record yet),
            // otherwise they resume it. A completed task opens its file or directory, and a
            // running task is stopped. Cancel and other states do nothing.
            switch (entity.getState()) {
                case DownloadEntity.STATE_OTHER:
                case DownloadEntity.STATE_FAIL:
                case DownloadEntity.STATE_STOP:
                case DownloadEntity.STATE_WAIT:
                case DownloadEntity.STATE_PRE:
                case DownloadEntity.STATE_POST_PRE:
                    if (entity.getId() < 0) {
                        start(entity);
                    } else {
                        resume(entity);
                    }
                    break;
                case DownloadEntity.STATE_COMPLETE:
                    Log.d(MusicKeys.getText("", ""), MusicKeys.getText("", ""));
                    DialogUtils.openFile(getContext(), (isSimpleDownload(entity)) ? ((DownloadEntity) entity).getFilePath() : ((DownloadGroupEntity) entity).getDirPath());
                    break;
                case DownloadEntity.STATE_RUNNING:
                    stop(entity);
                    break;
            }
        }
    }

    /**
     * Holds the item_download views, looked up once when the holder is created.
     */
    public final class DownloadViewHolder extends AbsHolder {
        public final LinearProgressIndicator progressBar;
        public final Button actionButton;
        public final TextView speedText;
        public final TextView fileSizeText;
        public final TextView nameText;
        public final TextView deleteButton;
        public final MaterialCardView cardView;
        public final ImageView iconView;


        public DownloadViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            actionButton = itemView.findViewById(R.id.bt);
            speedText = itemView.findViewById(R.id.speed);
            fileSizeText = itemView.findViewById(R.id.fileSize);
            deleteButton = itemView.findViewById(R.id.del);
            nameText = itemView.findViewById(R.id.name);
            cardView = itemView.findViewById(R.id.cardview);
            iconView = itemView.findViewById(R.id.imageview1);
        }
    }
}
