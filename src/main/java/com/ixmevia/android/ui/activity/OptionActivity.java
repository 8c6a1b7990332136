/*
 * Form for sending either a feedback message or a report, chosen by the "type" extra.
 * createContentView reads the "type", "refId" and "liked" extras, and setupViews sets the title
 * and hint and binds the listeners. submitFeedback queues OptionSubmitTask on the shared
 * TaskExecutor. showResult shows the server message in a dialog whose button runs
 * OptionBackListener.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.OptionResponse;
import com.ixmevia.android.net.FeedbackRequest;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.DialogUtils;

public class OptionActivity extends BaseActivity {

    private TextView titleText;
    EditText contentEdit;
    private Button submitButton;
    FeedbackRequest feedbackService;
    OptionResponse optionResponse;
    private ImageView backView;
    Dialog loadingDialog;
    Dialog resultDialog;
    LinearLayout rootLayout;
    RelativeLayout thirdLayout;
    RelativeLayout secondLayout;
    RelativeLayout firstLayout;
    /**
     * Filled from the launching intent's extras; feedbackType chooses between the report and
     * feedback forms.
     */
    String feedbackContent;
    String feedbackType;
    String refId;
    String liked;

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.option_layout, null);
        setContentView(view);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        thirdLayout = (RelativeLayout) findViewById(R.id.third_menu);
        secondLayout = (RelativeLayout) findViewById(R.id.second_menu);
        firstLayout = (RelativeLayout) findViewById(R.id.first_menu);
        contentEdit = (EditText) findViewById(R.id.option_content);
        submitButton = (Button) findViewById(R.id.submit_button);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.option_title);
        Intent intent = getIntent();
        if (intent != null) {
            feedbackType = intent.getExtras().getString("type");
            refId = intent.getExtras().getString("refId");
            liked = intent.getExtras().getString("liked");

        }

        return view;
    }

    Handler handler = new OptionHandler(this);

    /**
     * Hands the prebuilt OptionSubmitTask to the shared executor, so the request does not run on
     * the calling thread.
     */
    public void submitFeedback() {
        TaskExecutor.getInstance()
                .execute(callback);

    }

    Runnable callback = new OptionSubmitTask(this);

    /**
     * Needs optionResponse to be set before it is called, since its msg becomes the dialog text.
     */
    protected void showResult() {
        resultDialog = DialogUtils.showMessageDialog(this, optionResponse.msg,
                new OptionBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupViews, which reads the feedbackType taken from the extras here.
        createContentView();
        setupViews();

    }

    private void setupViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, false);
        // Type "J" switches the title and hint to the report form; any other value gets the
        // feedback title.
        if (feedbackType.equals("J")) {
            titleText.setText("举报");
            contentEdit.setHint("请填写举报描述！");
        } else {
            titleText.setText("意见反馈");
        }
        feedbackService = new FeedbackRequest();
        backView.setOnClickListener(new OptionNavigateListener(this));
        submitButton.setOnClickListener(new OptionSubmitListener(this));


    }

}
