/*
 * Base fragment that gives subclasses a few small helpers and logs the lifecycle callbacks it
 * passes through, using the concrete subclass name. One helper checks whether an AsyncTask is
 * still pending or running. Another hides the soft keyboard for the host activity's window. A
 * third shows a short toast only when the fragment can and should display it. Each lifecycle
 * override logs first and then delegates to the support Fragment, so behaviour is unchanged apart
 * from the log line; setUserVisibleHint instead delegates first and logs only when the debug flag
 * is on.
 */
package com.fennelin.ls.library.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.util.log.LogUtil;

public class BaseFragment extends Fragment {

    /**
     * Returns true for a task that is still pending or running. A null task or a finished one
     * gives false, so callers can test a field that was never assigned.
     */
    protected static boolean isTaskRunning(AsyncTask<?, ?, ?> task) {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    /**
     * Precondition: the fragment must be attached, because getActivity() is dereferenced with no
     * null check. Only the service lookup is guarded. The decor view's window token is used, so
     * the keyboard closes whichever view in the window has focus.
     */
    protected final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public final void showToast(String tips) {
        // The toast is skipped when the fragment is detached, when the activity is finishing, or
        // when the user-visible hint is false. Pagers set that hint to false for off-screen pages,
        // and it is true by default, so fragments outside a pager still toast.
        if (getActivity() != null && !getActivity().isFinishing() && getUserVisibleHint()) {
            Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
        }
    }


    /*==================================生命周期打印=====================================*/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Lifecycle logging: each override below logs with the runtime subclass name before
        // calling super, so the log shows which concrete fragment went through which step and in
        // what order.
        LogUtil.debugWithTag(LogUtil.tempTag, "onActivityCreated " + getClass().getSimpleName());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.debugWithTag(LogUtil.tempTag, "onCreate " + getClass().getSimpleName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debugWithTag(LogUtil.tempTag, "onCreateView " + getClass().getSimpleName());
        // The base Fragment implementation returns no view, so subclasses that show UI must
        // override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onDestroy " + getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onDestroyView " + getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onDetach " + getClass().getSimpleName());
        super.onDetach();
    }

    @Override
    public void onPause() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onPause " + getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onResume " + getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.debugWithTag(LogUtil.tempTag, "onSaveInstanceState " + getClass().getSimpleName());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onStart " + getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.debugWithTag(LogUtil.tempTag, "onStop " + getClass().getSimpleName());
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike the lifecycle overrides, super runs first here, and the log line is written only
        // when the debug flag is set.
        super.setUserVisibleHint(isVisibleToUser);
        if (CommonConstants.debug) {
            LogUtil.debugWithTag(LogUtil.tempTag, "setUserVisibleHint isVisibleToUser " + isVisibleToUser + " " + getClass().getSimpleName());
        }
    }
}
