/*
 * Runs UserManager's asynchronous profile calls against the stub server and checks both the
 * callback and the copy kept locally. Each call gets a fresh Recorder, and run blocks until that
 * Recorder's onFinish, so no step sees an earlier call's results. The round trip fetches the
 * profile, edits and uploads it, then fetches again to show that the server kept the edit.
 */
package com.fennelin.ls.common.module.common.user;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.error.ErrorCode;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserProfileRequestTest {

	/**
	 * Holds the last value each callback delivered; finished is the flag run waits on.
	 */
	static class Recorder extends SimpleResultCallback {
		Object data;
		ApiException error;
		boolean finished;

		@Override
		public void onSuccess(Object data) {
			this.data = data;
		}

		@Override
		public void onError(ApiException e) {
			error = e;
		}

		@Override
		public void onFinish() {
			finished = true;
		}
	}

	private Recorder run(Runnable request, Recorder r) {
		request.run();
		// Results are read only after onFinish, which success and error are both expected to
		// reach.
		Wait.until(() -> r.finished);
		return r;
	}

	@Test
	public void fetchAndUpdateReachTheServerAndAreStored() throws Exception {
		StubServer server = new StubServer().start();
		try {
			Recorder fetched = new Recorder();
			run(() -> UserManager.fetchUserInfo(fetched), fetched);
			UserInfo user = (UserInfo) fetched.data;
			assertTrue(user.userId > 0);
			assertTrue(UserPreference.hasFetchedUserInfo());
			assertEquals(user.userId, UserManager.getInstance().loadUserInfo().userId);

			UserInfo changed = UserManager.getInstance().loadUserInfo();
			changed.userName = "小明 Li";
			changed.gender = UserInfo.Gender.Fmale.val;
			Recorder updated = new Recorder();
			run(() -> UserManager.updateUserInfo(changed, updated), updated);
			assertEquals(null, updated.error);

			Recorder again = new Recorder();
			run(() -> UserManager.fetchUserInfo(again), again);
			UserInfo stored = UserManager.getInstance().loadUserInfo();
			assertEquals("小明 Li", stored.userName);
			assertEquals(UserInfo.Gender.Fmale.val, stored.gender);
		} finally {
			server.stop();
		}
	}

	/**
	 * No StubServer is started in this test, so the request cannot connect and must still end in
	 * onError and onFinish.
	 */
	@Test
	public void withoutServerTheCallbackGetsTheNetworkError() {
		Recorder r = new Recorder();
		run(() -> UserManager.fetchUserInfo(r), r);
		assertEquals(ErrorCode.Network_Error, r.error.getError());
	}
}
