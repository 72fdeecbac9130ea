/*
 * Launch screen that decides whether to check for an app update, then moves on to the guide or the
 * ad page. On Android M and above it checks the two storage permissions and asks for them if
 * needed. Once they are granted, or below M, versionCheck asks the server for the latest version,
 * and the update task's click listener calls nextPage. If permission is refused, a toast is shown
 * and nextPage runs without a version check. nextPage waits on a timer and then opens a page
 * chosen by goType, which is set from the first-launch flag.
 */
package com.torvira.sssy.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.base.BaseActivity;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.PreUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.google.gson.Gson;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.HttpResult;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.versionupdate.IParseResult;
import com.torvira.sssy.versionupdate.OnClickListener;
import com.torvira.sssy.versionupdate.VersionBean;
import com.torvira.sssy.versionupdate.VersionUpdateTask;
import com.torvira.sssy.versionupdate.VersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 欢迎页
 */

public class SplashActivity extends BaseActivity {

  private Subscription mSubscription;

  /**
   * Stays 0 if the first-launch check throws, and 0 matches no case in nextPage, so no page is
   * opened.
   */
  private int goType;

  private static final int GO_TYPE_TIME = 1;

  /**
   * Shares the value 1 with GO_TYPE_TIME; nextPage switches only on this constant and
   * GO_TYPE_ADVER_PAGE.
   */
  private static final int GO_TYPE_GUIDE_PAGE = 1;

  private static final int GO_TYPE_ADVER_PAGE = 2;

  public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;



  @Override protected boolean isApplyKitKatTranslucency() {
    return false;
  }

  @Override protected void getBundleExtras(Bundle extras) {

  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_splash;
  }

  @Override protected void onEventComming(EventCenter eventCenter) {

  }

  @Override protected View getLoadingTargetView() {
    return null;
  }




  @Override protected void initViewsAndEvents() {
    //工程打开,显示第一个 界面
    if (!this.isTaskRoot()) {  //非任务栈根时直接关闭
      finish();
    } else {
    PackageManager pm = mContext.getPackageManager();
    boolean permission =
            (pm.checkPermission("android.permission.DOWNLOAD_WITHOUT_NOTIFICATION", mContext.getPackageName().toString()) == PackageManager.PERMISSION_GRANTED);
    boolean permission1 =
        (pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
            mContext.getPackageName().toString()) == PackageManager.PERMISSION_GRANTED);
    boolean permission2 =
        (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            mContext.getPackageName().toString()) == PackageManager.PERMISSION_GRANTED);
    // Only the read and write storage results decide the branch. Below M, permissions are granted
    // at install, so the version check starts directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (permission1 && permission2) {//包含存储权限
        Log.e("TAG", "has permission"
        );
        versionCheck();
      } else {
        Log.e("TAG", "has no permission ");
        requestPermissions();
      }
    } else {
      Log.e("TAG", "小于 M");
      versionCheck();
    }
    // Analytics setup runs on every branch, after the version check or the permission request has
    // begun.
    MobclickAgent.setDebugMode(true);
    MobclickAgent.openActivityDurationTrack(false);
    MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //判断是否第一次进入 应用
        try {
          // goType is read only later, inside the timer callback in nextPage.
          if (PreUtils.isFirstTime(mContext, "FIRST_TIME")) {
            goType = GO_TYPE_GUIDE_PAGE;
          } else {
              goType = GO_TYPE_ADVER_PAGE;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

  }

  /**
   * Runs the shared version check, with nextPage as the action when the update task's listener
   * fires.
   */
  private void versionCheck(){
    versionCheck(this, new OnClickListener() {
              @Override public void onClick() {
                nextPage();
              }
            });
  }

  /** 设置页的版本信息也走这里；返回的版本在 onClickListener 前填好，取不到时 value 为 null */
  public static VersionBean versionCheck(final Activity activity, OnClickListener onClickListener){
    // 获取更新数据
    final Gson gson = new Gson();
    // parseString writes into this same object, so the reference returned below shows the server's
    // values once the response has been parsed.
    final VersionBean versionBean = new VersionBean();

    new VersionUpdateTask.Builder().attachContext(activity.getApplication(),activity)
            .setOnClickListener(onClickListener)
            .setParseResult(new IParseResult() {
              @Override public String parseString(String result) {
                HttpResult<List<Map<String, String>>> bean =
                    gson.fromJson(result, HttpResult.class);
                if (bean.getRes().size() > 0) {
                  Map<String, String> map = bean.getRes().get(0);
                  versionBean.setDescription(map.get("description"));
                  versionBean.setLabel(map.get("label"));
                  versionBean.setType(map.get("type"));
                  versionBean.setValue(map.get("value"));
                } else {
                  // An empty list sets value to "0", so isUpdate compares 0 with the installed
                  // version code and reports no update for any positive code.
                  versionBean.setValue("0");
                }
                return versionBean.getDescription();
              }

              @Override
              public boolean isUpdate() {
                // Relies on parseString having filled value first. For example, value "12" with
                // installed code 10 gives true. A missing or non-numeric value makes parseInt
                // throw NumberFormatException.
                return  Integer.parseInt(versionBean.getValue()) > VersionUtils.getCurrentVersionCode(activity);
              }
            }).build().execute(RetrofitHelper.BASE_URL + "app/common/querySysDict?type=kyuserEdition", "utf-8");
    return versionBean;
  }




  private void nextPage() {
    // After the timer fires, the splash is replaced by the guide (first launch) or the ad page.
    RxManager.DelayJumpByTimer(1, new Action1() {
      @Override public void call(Object object) {
          switch (goType) {
            case GO_TYPE_GUIDE_PAGE:
              readyGoThenKill(GuideActivity.class);
              break;
            case GO_TYPE_ADVER_PAGE:
              readyGoThenKill(AdverActivity.class);
              break;

          }
        }

    });
  }

  @Override protected void onNetworkConnected(NetUtils.NetType type) {

  }

  @Override protected void onNetworkDisConnected() {

  }

  @Override protected boolean isApplyStatusBarTranslucency() {
    return true;
  }




  @Override protected boolean isBindEventBusHere() {
    return false;
  }




  @Override protected boolean toggleOverridePendingTransition() {
    return false;
  }

  @Override protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
    return null;
  }


  @Override public void onResume() {
    super.onResume();
    // Paired with onPause so analytics records this screen's session.
    MobclickAgent.onResume( mContext );
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause( mContext );
  }



  /**
   * 运行时请求权限
   */

  private void requestPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Request code 100 links the system result to the PermissionSuccess and PermissionFail
      // methods below.
      PermissionGen.with(this)
          .addRequestCode(REQUEST_CODE_ASK_PERMISSIONS)
          .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .request();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // PermissionGen dispatches the result to this class's method annotated with the matching
    // request code.
    PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @PermissionSuccess(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
  public void doPermissionSuccess(){
    // Once permission is granted the version check runs, and it leads on to nextPage.
    versionCheck();
  }

  @PermissionFail(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
  public void doPermissionFail(){

    // Without permission the update check is skipped and the app goes on to the next page.
    ToastUtils.toast(mContext,"获取权限失败,无法获得更新信息");
    nextPage();
  }


}
