/*
 * Base class for the app's fragments. The layout is inflated and bound once, and the same view is
 * returned when the view is recreated. init runs after the host activity is created, with mContext
 * set to it, and onShow runs whenever the fragment becomes visible again after being hidden. A
 * host implementing OnFragmentInteractionListener receives int actions from sendAction. The typed
 * setters store values in a Bundle passed as the fragment's arguments, and the getters read them
 * back with null or -1 for absent values.
 */
package com.r2224779752.jbe.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.view.widget.LoadingDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayout();
    protected abstract void init();
    protected abstract void onShow();

    protected View mContentView;
    protected BaseActivity mContext;
    protected Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    /**
     * Each fragment has its own Bundle, ready for the setters before the fragment is created;
     * onCreate replaces it with a new one.
     */
    private Bundle mArgs = new Bundle();

    protected LoadingDialog mLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After this point, setters start from an empty bundle, and the next setter replaces the
        // arguments with it, so keys set before creation are dropped.
        mArgs = new Bundle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing mContentView keeps views and bindings across view recreation. Inflating with a
        // null root means the layout root's own layout params are not applied.
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayout(), null);
            unbinder = ButterKnife.bind(this, mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host context, so the fragment must be hosted by a BaseActivity. showLoading
        // depends on this value being set.
        mContext = (BaseActivity) getContext();
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on hide/show transitions, so onShow is not called when the fragment is first
        // displayed.
        if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // 加载的Activity通过实现此接口来接受Fragment传递过来的参数
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int param);
    }
    protected void sendAction(int action) {
        if (mListener != null) {
            mListener.onFragmentInteraction(action);
        }
    }

    /**
     * Each setter writes into this fragment's mArgs and sets it again as its arguments.
     */
    public void setStrArgs(String key, String value) {
        mArgs.putString(key, value);
        setArguments(mArgs);
    }
    /**
     * Reads the fragment's current arguments rather than mArgs, so values restored by the
     * framework are found too.
     */
    public String getStrArgs(String key) {
        // This fragment's arguments, which may be null; mArgs is left as it is.
        Bundle args = getArguments();
        String result = null;
        if (args != null) {
            result = args.getString(key);
        }
        return result;
    }

    public void setIntArgs(String key, int value) {
        mArgs.putInt(key, value);
        setArguments(mArgs);
    }
    /**
     * Returns -1 when the arguments or the key are absent, which cannot be told apart from a
     * stored -1.
     */
    public int getIntArgs(String key) {
        Bundle args = getArguments();
        int result = -1;
        if (args != null) {
            result = args.getInt(key, -1);
        }
        return result;
    }

    //序列化结构传递参数
    public void setSerializableArgs(String key, Serializable value) {
        mArgs.putSerializable(key, value);
        setArguments(mArgs);
    }
    //序列化结构传递参数
    public <T> T getSerializableArgs(String key) {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        } else {
            // Unchecked cast: the caller's T must match the stored type, or a ClassCastException
            // surfaces where the result is assigned.
            return (T) args.getSerializable(key);
        }
    }

    /**
     * Returns the connectivity state and shows the network warning toast when offline.
     */
    protected boolean isNetConnected() {
        boolean connected = NetworkUtils.isConnected();
        if (connected) {
            return true;
        } else {
            showToast("网络环境不稳定，请检查网络设置");
            return false;
        }
    }
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void showLoading() {
        if (mLoading == null) {
            // mContext is only set in onActivityCreated, so this must not run before init has
            // started.
            mLoading = LoadingDialog.create(mContext);
        }
        mLoading.show();
    }
    protected void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }
}
