/*
 * Feedback form screen: the submit button reads the remark and contact fields, requires a
 * non-empty remark, and passes both to PersonalVm.submitFeedback. The result comes back through
 * vm.feedbackData, observed in init. On success the form is cleared and a success toast is shown;
 * otherwise the server's error message is shown, or a data error toast if the result is null.
 * onViewClick also handles the back image.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.FeedbackSubmitParam;
import com.r2224779752.jbe.bean.FeedbackVo;
import com.r2224779752.jbe.vm.PersonalVm;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.remarkTv)
    EditText remarkTv;
    @BindView(R.id.contactEdt)
    EditText contactEdt;
    @BindView(R.id.submitTv)
    TextView submitTv;

    private PersonalVm vm;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        // vm is only created here, so submit clicks depend on init having run; the observer is
        // tied to this activity's lifecycle.
        vm = ViewModelProviders.of(this).get(PersonalVm.class);
        vm.feedbackData.observe(this, new Observer<FeedbackVo>() {
            @Override
            public void onChanged(FeedbackVo feedbackVo) {
                if (feedbackVo != null) {
                    if (feedbackVo.isStatus()) {
                        // Clearing both fields only after a successful result keeps the user's
                        // text when the submit fails.
                        remarkTv.setText("");
                        contactEdt.setText("");
                        showToast(R.string.successfully_submit);
                    } else {
                        showToast(feedbackVo.getErrorMessage());
                    }
                } else {
                    showToast(R.string.data_error);
                }
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goBackImv:
                finish();
                break;
            case R.id.submitTv:
                String remark = remarkTv.getText().toString();
                String contactWay = contactEdt.getText().toString();
                // StringUtils.isEmpty treats null and zero length as empty, so a remark of only
                // spaces still passes; the contact field may be left empty.
                if (StringUtils.isEmpty(remark)) {
                    showToast(R.string.enter_questions_and_suggestions);
                } else {
                    FeedbackSubmitParam param = new FeedbackSubmitParam();
                    param.setFeedContent(remark);
                    param.setContactInfo(contactWay);
                    vm.submitFeedback(param);
                }
                break;
        }
    }
}
