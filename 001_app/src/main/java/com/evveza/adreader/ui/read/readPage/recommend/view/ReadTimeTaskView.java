package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ReadTimeTaskBean;

import java.util.List;

/**
 * The chapter-end card of the reading-time tasks: the next goal, how far the reading time has
 * got, and the button, which reads "去领取" once a goal is reached and its reward not yet taken.
 */
public class ReadTimeTaskView extends FrameLayout {
    public TextView actionText;
    private TextView titleText;
    private TextView descText;
    private ProgressBar progressBar;
    private String trace;
    private int bookId;
    private int readTime;

    public ReadTimeTaskView(Context context) {
        this(context, null);
    }

    public ReadTimeTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadTimeTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_read_time_task, this, true);
        titleText = findViewById(R.id.read_task_title);
        descText = findViewById(R.id.read_task_desc);
        progressBar = findViewById(R.id.read_task_progress);
        actionText = findViewById(R.id.read_task_action);
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getTrace() {
        return trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    /**
     * Shows the first goal not yet claimed (status 3 is claimed; 2 is reached, to be claimed).
     */
    public void updateTasks(List<ReadTimeTaskBean.ReadTimeTaskListBean> tasks, int readTime) {
        this.readTime = readTime;
        if (tasks == null || tasks.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        ReadTimeTaskBean.ReadTimeTaskListBean next = null;
        for (ReadTimeTaskBean.ReadTimeTaskListBean task : tasks) {
            if (task.getRewardStatus() < 3) {
                next = task;
                break;
            }
        }
        setVisibility(VISIBLE);
        if (next == null) {
            ReadTimeTaskBean.ReadTimeTaskListBean last = tasks.get(tasks.size() - 1);
            titleText.setText(getResources().getString(R.string.read_task_all_done));
            progressBar.setMax(Math.max(1, last.getDuration()));
            progressBar.setProgress(progressBar.getMax());
            descText.setText("");
            actionText.setText(R.string.read_task_continue);
            return;
        }
        titleText.setText(getResources().getString(R.string.read_task_goal, next.getDuration(), next.getCoins()));
        progressBar.setMax(Math.max(1, next.getDuration()));
        progressBar.setProgress(Math.min(readTime, next.getDuration()));
        descText.setText(getResources().getString(R.string.read_task_progress, Math.min(readTime, next.getDuration()),
                next.getDuration()));
        actionText.setText(readTime >= next.getDuration() ? R.string.read_task_claim : R.string.read_task_continue);
    }

    public void applySkin(int theme, int textColor, boolean night, List<ReadTimeTaskBean.ReadTimeTaskListBean> tasks,
                          int readTime) {
        titleText.setTextColor(textColor);
        descText.setTextColor(textColor);
        setAlpha(night ? 0.7f : 1f);
        updateTasks(tasks, readTime);
    }
}
