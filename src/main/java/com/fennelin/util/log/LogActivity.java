/*
 * Full-screen log viewer built entirely in code: a title bar, a toolbar holding a spinner of
 * recorded log file names and a delete button, and a scrolling text view showing a file's content.
 * The file names come from LogFileManager's stored list, and the first file is shown on creation.
 * Deleting asks for confirmation, and DeleteClickListener performs the deletion. The fields
 * fileNames, logView, selectedIndex and context are package-visible, so helper objects handed this
 * activity can read and change them.
 */
package com.fennelin.util.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.util.ToastUtil;

import java.util.List;

public class LogActivity extends Activity implements View.OnClickListener {

    final String title = "日志管理页面";
    /**
     * Set in onCreate before any view is sized; dpToPx returns 0 if called before that.
     */
    float density;
    /**
     * Names in the order they were first written; after onCreate this is a list, possibly empty,
     * never null.
     */
    List<String> fileNames;
    TextView logView;
    Button deleteButton;
    Context context = this;
    /**
     * Index into fileNames of the file acted on; it starts at 0, and both onClick and
     * DeleteClickListener read it.
     */
    int selectedIndex;

    private static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Truncates: at density 1.5, 45 dp gives 67 px, not 68.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * density);
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            // An empty list shows a toast instead of a dialog, so fileNames.get(selectedIndex)
            // below is never reached with no files.
            if (isNullOrEmpty(fileNames)) {
                ToastUtil.showToast("暂无日志文件", this);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("删除确认");
            String fileName = fileNames.get(selectedIndex);
            builder.setMessage("确认删除[" + fileName + "]日志?");
            // Deletion happens only on the "是" button; the negative button has no listener and
            // just dismisses the dialog.
            builder.setPositiveButton("是", new DeleteClickListener(this));
            builder.setNegativeButton("否", null);
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        density = getResources().getDisplayMetrics().density;

        // These two parameter objects are shared by several views: MP_MP fills both directions,
        // and MP_WC fills the width and wraps the height.
        ViewGroup.LayoutParams MP_MP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams MP_WC = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(MP_MP);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolBar = new LinearLayout(this);
        toolBar.setOrientation(LinearLayout.HORIZONTAL);
        toolBar.setLayoutParams(MP_WC);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);

        //Title
        TextView titleView = new TextView(this);
        titleView.setLayoutParams(MP_WC);
        titleView.setBackgroundColor(Color.GRAY);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight(dpToPx(45));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setText(title);


        //Spinner
        Spinner spinner = new Spinner(this);
        LinearLayout.LayoutParams spinnerLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (50 * density));
        // Zero width with weights 7 and 3 splits the toolbar width 70/30 between the spinner and
        // the delete button.
        spinnerLayoutParams.width = 0;
        spinnerLayoutParams.weight = 7;
        spinner.setLayoutParams(spinnerLayoutParams);
        // Loaded before the adapter is built and before the first file is displayed below.
        fileNames = LogFileManager.getLogFileNames(this);
        LogFileAdapter fileAdapter = new LogFileAdapter(this);
        spinner.setAdapter(fileAdapter);
        spinner.setOnItemSelectedListener(new LogSelectionListener(this));

        toolBar.addView(spinner);

        //Button
        deleteButton = new Button(this);
        deleteButton.setText("删除");
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        deleteButton.setTextColor(Color.BLACK);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setOnClickListener(this);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        deleteParams.width = 0;
        deleteParams.weight = 3;
        deleteButton.setLayoutParams(deleteParams);
        toolBar.addView(deleteButton);

        // TextView
        ScrollView logScrollView = new ScrollView(this);
        logScrollView.setLayoutParams(MP_MP);

        logView = new TextView(this);
        logView.setTextColor(Color.BLACK);
        logView.setLayoutParams(MP_WC);

        if (!isNullOrEmpty(fileNames)) {
            // readLogFile returns null when the file is missing, and a TextView shows null text as
            // empty.
            logView.setText(LogFileManager.readLogFile(context, fileNames.get(0)));
        }

        logScrollView.addView(logView);

        root.addView(titleView);
        root.addView(toolBar);
        root.addView(logScrollView);

        setContentView(root);
    }
}
