package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.plugin.lockscreen.model.LockState;

// Maps LockState ordinals to the case indices used when switching on a lock state.
final class LockStateSwitchMap {
    static final int[] LOCK_STATE_CASES = new int[LockState.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0 (matches no case) while the others still fill.
        try {
            LOCK_STATE_CASES[LockState.LOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LOCK_STATE_CASES[LockState.NO_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LOCK_STATE_CASES[LockState.UNLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
