/*
 * Shows a dialog-only screen picked by the launching intent's extras and, for the two-button kind,
 * sends the user's choice through EndOrderPresenter to end an order. onCreate reads title, id and
 * base_type; base_type "1" gives the two-button dialog, and any other value gives the one-button
 * dialog that returns to MainActivity. Each of the two buttons calls endOrder with the current
 * user's id and token, the order id and a code. The presenter answers through endOrderSuccess,
 * which opens WaitPayActivity or just finishes, or through endOrderFail, which shows a toast and
 * then the two-button dialog again.
 */
package com.torvira.sssy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.EndOrderBean;
import com.torvira.sssy.presenter.Contract.EndOrderContract;
import com.torvira.sssy.presenter.EndOrderPresenter;
import com.torvira.sssy.ui.activity.MainActivity;
import com.torvira.sssy.ui.activity.WaitPayActivity;
import com.torvira.sssy.ui.widgets.CustomConfirmDialog;
import com.torvira.sssy.util.UserController;

public class BaseDialogActivity extends Activity implements EndOrderContract.View {

    /**
     * customDialog is replaced on each showCustomDialog call, and its listeners read the field, so
     * they dismiss the latest instance.
     */
    private CustomDialog customDialog;
    private CustomConfirmDialog customConfrimDialog;
    private EndOrderPresenter mPresenter;
    private String id;
    private String type;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_dialog);
        mPresenter=new EndOrderPresenter(this,this);
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            title=bundle.getString("title");
            id=bundle.getString("id");
            type=bundle.getString("base_type");
            Log.e("TAG","basedialog    type : "+type);
        }
        // If any of the three extras is missing, no dialog is shown and the screen stays on its
        // plain layout.
        if(title!=null&&id!=null&&type!=null){
            if (type.equals("1")){
                showCustomDialog();
            }else{
                showCustomConfirmDialog();
            }
        }

    }

    /**
     * Agree / refuse dialog for ending the order.
     */
    private void showCustomDialog() {
        customDialog = new CustomDialog(this, title,
                null, "\u540c\u610f", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // The first button sends code "1" and the second, below, sends "2"; both use the
                // order id from the extras and the current user's id and token.
                mPresenter.endOrder(UserController.getCurrentUserInfo().getUserId(),id,UserController.getCurrentUserInfo().getToken(),"1");
            }
        }, "\u62d2\u7edd", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                mPresenter.endOrder(UserController.getCurrentUserInfo().getUserId(),id,UserController.getCurrentUserInfo().getToken(),"2");
            }
        });
        if (customDialog != null && !customDialog.isShowing()) {
            customDialog.show();
        }
    }

    /**
     * Single-button confirm dialog that returns to the main page.
     */
    private void showCustomConfirmDialog(){
        customConfrimDialog = new CustomConfirmDialog(this, title,
                null, "\u786e\u5b9a", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customConfrimDialog.dismiss();
                Intent intent=new Intent(BaseDialogActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TOP brings MainActivity forward and closes activities above
                // it in its task; this activity is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, null, null);
        if (customConfrimDialog != null && !customConfrimDialog.isShowing()) {
            customConfrimDialog.show();
        }
    }

    @Override
    public void endOrderSuccess(EndOrderBean endOrderBean) {
        hideL();
        if (endOrderBean!=null){
            String type=endOrderBean.getType();
            // The reply's type picks the next step: "1" passes the order id to WaitPayActivity and
            // closes this screen, "2" only closes it, and any other value leaves the screen open.
            switch (type){
                case "1":
                    //支付
                    Intent intent=new Intent(this, WaitPayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("id",id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case "2":
                    finish();
                    break;
            }
        }
    }

    @Override
    public void endOrderFail(String result) {
        hideL();
        ToastUtils.toast(this,result);
        // After a failure the two-button dialog is rebuilt and shown again so the user can choose
        // once more.
        showCustomDialog();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showL() {

    }

    @Override
    public void hideL() {

    }
}
