package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fennelin.ls.library.base.BaseFragment;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.FragmentContainerAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.act.ReleaseCommentAct;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.task.PostReplyCallback;
import com.fennelin.ps.lockscreen.task.PostReplyTask;
import com.fennelin.ps.lockscreen.util.EditNameFragmentHelper;
import com.fennelin.ps.lockscreen.util.KeyboardUtil;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.ps.view.NoteBannerHolder;
import com.fennelin.ps.view.PullCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Comment list with pull-to-refresh paging through CommentListTask, plus an inline reply box.
 * getActivity() is cast to LockScreenAct in several places.
 */
public class CommentFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, PostReplyCallback, PullCallback {

    private List<CommentResponse.Comment> comments = new ArrayList<CommentResponse.Comment>();
    public CommentAdapter adapter;
    /**
     * CommentListTask reads page as the next page to request and advances it. It also uses
     * listView directly.
     */
    public int page = 1;
    /** 回复某条回复时输入框中的默认前缀，提交内容与之相同时视为没有内容 */
    private String replyPrefix;

    FennelinPullToRefreshListView listView;
    private EditText replyEdit;

    /** 点击回复按钮后会弹出输入框之后在用户点击提交时被使用 */
    private CommentResponse.Comment selectedComment;
    /** 如果点击回复是由"回复那一行"点击进入的，则需要存放该条回复内容，同理需要置空 */
    private CommentResponse.Reply targetReply;
    /** 弹出回复框的容器 */
    private View replyBox;

    NoteBannerHolder noteBanner;

    private CommentListTask loadTask;
    private PostReplyTask replyTask;
    private Integer position;

    // 用于过滤重复的评论
    Set<Integer> loadedIds = new HashSet<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.comments, container, false);

        listView = (FennelinPullToRefreshListView) root.findViewById(R.id.list);
        listView.setPullCallback(this);

        LayoutInflater headerInflater = getLayoutInflater(savedInstanceState);
        // loadmore_bar is used as a list header and wrapped by NoteBannerHolder. CommentListTask
        // fills the header from the first notice.
        View content = headerInflater.inflate(R.layout.loadmore_bar, null);
        noteBanner = new NoteBannerHolder(content, getActivity());
        adapter = new CommentAdapter(this, comments, this, this, true);

        ((ListView) listView.getRefreshableView()).addHeaderView(content);

        // The header is added before setAdapter because ListView requires that order before API
        // 19.
        listView.setAdapter(adapter);

        listView.setOnScrollListener(this);

        replyEdit = (EditText) root.findViewById(R.id.edit);
        replyBox = root.findViewById(R.id.replybox);
        // The box stays hidden until selectComment opens it.
        replyBox.setVisibility(View.GONE);

        root.findViewById(R.id.go).setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                hideReplyBox();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 用户设置完昵称返回后，继续发布评论或回复评论
        if (requestCode == 2) {
            // On 201 this opens ReleaseCommentAct with request code 1, and no branch here handles
            // 1.
            if (resultCode == 201) {
                startActivityForResult(new Intent(getActivity(), ReleaseCommentAct.class), 1);
            }
        } else if (3 == requestCode && 201 == resultCode) {
            // 3 is the request code used for btn_reply. position is the row saved before the login
            // check.
            selectComment(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转到评论的回复列表
            case R.id.more:
                // The "more" view's tag carries the Comment. No "replyType" is sent, so the detail
                // screen loads with type 0.
                CommentResponse.Comment comment = (CommentResponse.Comment) v.getTag();
                Intent intent = new Intent(getActivity(), FragmentContainerAct.class);

                Bundle b = new Bundle();
                b.putSerializable("selectedComment", comment);
                intent.putExtras(b);

                startActivity(intent);
                break;

            // 回复评论
            case R.id.btn_reply:
                EditNameFragmentHelper nameHelper = new EditNameFragmentHelper(this, 3);
                // Saved in a field for onActivityResult in case login happens in another screen.
                position = (Integer) v.getTag();
                if (nameHelper.ensureLoggedIn()) {
                    selectComment(position);
                }

                break;
            case R.id.go:
                String content = replyEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("回复不能为空");
                    return;
                }
                // String.length() counts UTF-16 units, so a character outside the BMP uses two of
                // the 300.
                if (content.length() > 300) {
                    showToast("回复不能超过300字");
                    return;
                }

                // Text equal to the "回复<name>:" prefix has no body.
                if (content.equals(replyPrefix)) {
                    showToast("回复不能没有内容");
                    return;
                }

                // Stops a second submit while a post is in flight.
                if (isTaskRunning(replyTask)) {
                    showToast("提交中");
                    return;
                }

                // targetReply is null unless a reply row was tapped.
                replyTask = new PostReplyTask(getActivity(), content, adapter, this, selectedComment, targetReply);
                replyTask.executeCompat();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.l_reply:
                EditNameFragmentHelper nameHelper = new EditNameFragmentHelper(this, 4);
                if (!nameHelper.ensureLoggedIn()) {
                    return;
                }
                // 启动回复框，并记录当前选中正在被回复的评论，在回复时需要被用到。
                selectComment((Integer) adapterView.getTag());
                // 记录当前被选中的回复
                if (selectedComment != null && selectedComment.replies != null && selectedComment.replies.size()
                        > position) {
                    // position indexes selectedComment.replies. The size check skips rows with no
                    // matching reply.
                    targetReply = selectedComment.replies.get(position);
                    if (!TextUtils.isEmpty(targetReply.userName)) {
                        replyPrefix = "回复" + targetReply.userName + ":";
                        replyEdit.setText(replyPrefix);
                        KeyboardUtil.moveCursorToEnd(replyEdit);
                    }
                }
                break;
        }
    }

    /**
     * Besides opening the box, this hides the host's menu button and menu. The host must be
     * LockScreenAct.
     */
    private void selectComment(int position) {
        List<CommentResponse.Comment> list = adapter.getData();
        if (list.size() > position) {
            selectedComment = list.get(position);
            // A reply row tapped before no longer counts; that path sets its reply after this.
            targetReply = null;
            replyBox.setVisibility(View.VISIBLE);
            LockScreenAct activity = (LockScreenAct) getActivity();
            activity.hideMenuButton();
            activity.hideMenu();
            KeyboardUtil.showSoftInput(replyEdit, getActivity());
        }
    }

    /**
     * Undoes selectComment by clearing text and targets and restoring the menu button. It acts
     * only while the box is visible.
     */
    public final void hideReplyBox() {
        if (replyBox.getVisibility() != View.GONE) {
            replyEdit.setText("");
            selectedComment = null;
            targetReply = null;
            replyBox.setVisibility(View.GONE);
            ((LockScreenAct) getActivity()).showMenuButton();
            hideKeyboard();
        }
    }

    /**
     * Scrolls to the top and reloads page 1. onHeaderRefresh does nothing while a load is running.
     */
    public final void resetListToTop() {
        ((ListView) listView.getRefreshableView()).setSelection(0);
        listView.setRefreshing();
        onHeaderRefresh();
    }

    @Override
    public final void onReplied() {
        hideReplyBox();
        // One analytics event is sent per reply callback.
        MobclickAgent.onEvent(getActivity(), "onReplyComment");
    }

    @Override
    public final void onHeaderRefresh() {
        if (!isTaskRunning(loadTask)) {
            // The list and loadedIds are cleared by CommentListTask when page 1 arrives with
            // comments. The old list stays visible until then.
            page = 1;
            listView.setLoadMoreEnabled(true);
            listView.loadMoreFooter.setState(2);
            loadTask = new CommentListTask(this, getActivity());
            loadTask.executeCompat(new String[0]);
        }
    }

    @Override
    public final void onFooterLoad() {
        // Requests the current page, which the last successful load already advanced. It is
        // skipped while any load, including a refresh, is running.
        if (!isTaskRunning(loadTask)) {
            loadTask = new CommentListTask(this, getActivity());
            loadTask.executeCompat(new String[0]);
        }
    }
}
