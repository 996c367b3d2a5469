package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ZeroAdNetworkD extends AdNetwork {

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup adContainer, AdPosition position) {
		return false;
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected final boolean attach(View view) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}
}
