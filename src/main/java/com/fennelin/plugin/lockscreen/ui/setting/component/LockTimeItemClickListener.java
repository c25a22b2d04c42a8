/*
 * Applies a choice from the screen-timeout list: it records the index, refreshes and collapses the
 * list, shows the chosen label and writes the matching value to the system SCREEN_OFF_TIMEOUT
 * setting.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.plugin.lockscreen.R;

final class LockTimeItemClickListener implements AdapterView.OnItemClickListener {
    final ToolSetSettingFrag fragment;

    LockTimeItemClickListener(ToolSetSettingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent.getId() == R.id.lockTimeLv) {
                fragment.selectedTimeoutIndex = position;
                // Redraws the rows so TimeoutItemChecker, which compares each row index with
                // selectedTimeoutIndex, marks the new choice.
                fragment.timeoutAdapter.notifyDataSetChanged();
                fragment.lockTimeList.setVisibility(View.GONE);
                fragment.lockStartTimeArrow.setSelected(false);
                fragment.lockStartTimeText.setText(fragment.timeoutEntries[fragment.selectedTimeoutIndex]);
                // The UI already shows the new choice before this parse and write happen, so a
                // non-numeric value or a failed write only reaches the catch and is printed.
                int timeout = Integer.parseInt(fragment.timeoutValues[position].toString());
                Settings.System.putInt(fragment.hostActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
