/*
 * Shows the signed-in user's profile and lets them view, replace or sign out of it. A new avatar
 * comes from the album (request 0x00a0) or the camera (request 0x00a1). Either source is cropped
 * to a square (request 0x00a2) into a fixed crop file. A background task then compresses that file
 * and writes it back in place. uploadIcon sends the file to the account service and broadcasts the
 * returned icon through EventBus. Logout clears the stored user data, closes every activity and
 * opens the login screen.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.UserIconUpdateEvent;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.net.oss.OssService;
import com.alvaza.wallet.net.upload.MultipartBuilder;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.alvaza.wallet.ui.popup.SelectPicturePop;
import com.alvaza.wallet.util.PhotoUtils;
import com.alvaza.wallet.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:用户信息
 */

public class UserInfoActivity extends BaseTopBarActivity {

    @BindView(R.id.civ_head_icon)
    CircleImageView mCivHeadIcon;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_user_account_number)
    TextView mTvUserAccountNumber;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    /**
     * Both popups are built once in initPopups and dismissed in onDestroy.
     */
    private HintPopup logoutPopup;
    private SelectPicturePop pickPopup;
    private Uri takePhotoUri;//拍摄照片Uri
    private Uri cropUri;//图片裁剪保存的Uri
    private File takePhotoFile;//拍摄照片保存的File
    private File cropFile;//图片裁剪保存的File
    private OssService ossService;
    /**
     * Used only to name cropFile, as user id followed by "user_icon.jpg", so user 42 gets
     * "42user_icon.jpg".
     */
    private String iconFileName;
    /**
     * Runs on the default executor after a crop returns. It reads the cropped image through
     * cropUri, so cropUri must be set before the crop starts; both the album and camera branches
     * set it first.
     */
    private Runnable saveIconTask;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // The screen is filled at once from locally stored values; the remote fetch is started
        // with no callback, so its result is not applied here.
        UserDataSource.getInstance().getDataFromRemote(null);
        showUserInfo();
        initPopups();
        // Created before any activity result can arrive, so request 0x00a2 always has a task to
        // queue.
        saveIconTask = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropUri, getContext());
                saveCompressedIcon(cropUri.getPath(), bitmap);
            }
        };
        ossService = new OssService(App.getAppContext());
        // Both files must exist as paths before the pickers run, because the crop target and the
        // camera output are built from them.
        initCropFile();
        initTakePhotoFile();
    }

    private void initPopups() {
        logoutPopup = new HintPopup(this);
        logoutPopup.setTitle("请确认").setHint("是否退出登录？").setGoText("立即退出")
                .setConfirmListener(() -> {
                    logoutPopup.dismiss();
                    UserInfoManager.getInstance().clearUserData();
                    ActivityStack.getInstance().finishAllActivities();
                    MobclickAgent.onProfileSignOff();
                    LoginActivity.start(this);
                });

        pickPopup = new SelectPicturePop(this);
        pickPopup.setAlbumListener(new SelectPicturePop.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                pickPopup.dismissWithOutAnima();
                openAlbum();
            }
        });
        pickPopup.setCameraListener(new SelectPicturePop.CameraListener() {
            @Override
            public void onCameraSelected() {
                pickPopup.dismissWithOutAnima();
                takePhoto();
            }
        });
    }

    private void showUserInfo() {
        Glide.with(this).load(UserInfoManager.getUserIcon()).placeholder(R.drawable.default_head_icon).into(mCivHeadIcon);
        mTvUserNickname.setText(UserInfoManager.getNickname());
        mTvUserAccountNumber.setText(UserInfoManager.getMobile());
        mTvUserName.setText(UserInfoManager.getRealName());
        mTvUserIdentity.setText(UserInfoManager.getIdNumber());
    }

    private void initCropFile() {
        //图片裁剪后保存的文件 存在SD卡 包名/crop_photo 文件夹中
        iconFileName = UserInfoManager.getUserId() + "user_icon.jpg";
        // The file is laid out as <external storage>/<package name>/crop_photo/<iconFileName>, and
        // its parent folders are created if missing.
        cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + App.getAppContext().getPackageName() + "/crop_photo" + "/" + iconFileName);
        if (!cropFile.getParentFile().exists()) {
            cropFile.getParentFile().mkdirs();
        }
    }

    private void initTakePhotoFile() {
        //拍照-照片保存路径
        takePhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + App.getAppContext().getPackageName() + "/photo" + "/" + UserInfoManager.getUserId() + "take_photo.jpg");
        //定义图片保存的文件夹： /sdcard/包名/photo/
        if (!takePhotoFile.getParentFile().exists()) {
            takePhotoFile.getParentFile().mkdirs();
        }
    }

    /**
     * Tapping the avatar image opens the full-size view, tapping the avatar row opens the picture
     * source picker, and tapping logout opens the confirmation.
     */
    @OnClick({R.id.civ_head_icon, R.id.rl_head_icon, R.id.tv_logout})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.civ_head_icon:
                HeadIconActivity.start(this);
                break;
            case R.id.rl_head_icon:
                pickPopup.showPopupWindow();
                break;
            case R.id.tv_logout:
                logoutPopup.showPopupWindow();
                break;
        }
    }

    public void takePhoto() {
        if (StorageUtils.hasSdCard()) {//判断是否有SD卡
            takePhotoUri = Uri.fromFile(takePhotoFile);
            if (Build.VERSION.SDK_INT >= 24) {
                takePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takePhotoFile);
            }
            //调用原生相机
            PhotoUtils.takePicture(this, takePhotoUri, 0x00a1);
            LogUtils.error("takePhoto_imageUri" + takePhotoUri);
        } else {
            // With no SD card, nothing is launched and the user only gets a log line.
            Log.e("asd", "设备没有SD卡");
        }
    }

    public void openAlbum() {
        PhotoUtils.pickFromAlbum(this, 0x00a0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Width and height are both the screen width, so the crop is square: a 1080-pixel-wide
        // screen gives a 1:1 crop box and a 1080×1080 result.
        int width = (int) AppUtils.getScreenWidth(); //剪切框宽度 = 屏幕宽度
        int height = (int) AppUtils.getScreenWidth(); //剪切框高度
        // Any result other than RESULT_OK, including a cancelled picker, camera or crop, is
        // ignored.
        if (resultCode == RESULT_OK) { //判断结果码是否正确
            switch (requestCode) {
                case 0x00a0:  //相册选取
                    if (StorageUtils.hasSdCard()) {
                        cropUri = Uri.fromFile(cropFile);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            // On API 24 and up, the album Uri is resolved to a file path and then
                            // wrapped in a FileProvider Uri so the crop app can read it.
                            String filePath = PhotoUtils.getPathFromUri(this, data.getData());
                            File file = new File(Uri.parse(filePath).getPath());
                            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                        } else {
                            // Below API 24, the resolved path is parsed directly as the Uri.
                            uri = Uri.parse(PhotoUtils.getPathFromUri(this, data.getData()));
                        }
                        //参数分别为原始图片Uri 裁剪图片路径Uri 图片宽高比x : y = 1：1 剪切后图片宽高值 高宽值
                        PhotoUtils.cropImage(this, uri, cropUri, width, height, width, height, 0x00a2);
                    } else {
                        ToastUtils.showShort("设备没有SD卡!");
                    }
                    break;
                case 0x00a1: //相机拍照
                    // The camera has already written the photo to takePhotoUri, so the crop reads
                    // from there and writes to the same crop file the album path uses.
                    cropUri = Uri.fromFile(cropFile);
                    PhotoUtils.cropImage(this, takePhotoUri, cropUri, width, height, width, height, 0x00a2);
                    break;
                case 0x00a2: //裁剪后保存
                    showLoading();
                    // Decoding, compressing and writing the image happen off the main thread;
                    // uploadIcon is reached from that task.
                    ExecutorProvider.getDefaultExecutor().execute(saveIconTask);
                    break;
                default:
                    break;
            }
        }

    }

    private void saveCompressedIcon(String path, Bitmap bitmap) {
        //先压缩到800k后再保存
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // Each pass compresses at the current quality and then lowers it by 5, so passes run at
        // 100, 95, and so on down to 55. When quality reaches 50 the method shows a toast and
        // returns without saving or uploading.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
        int quality = 100;
        LogUtils.error("图片大小" + byteStream.toByteArray().length);
        while ((byteStream.toByteArray().length / 1024) > 800) {
            byteStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
            quality -= 5;
            if (quality <= 50) {
                ToastUtils.showShort("图片过大，请重新选择");
                return;
            }

        }
        // The logged quality is the next value the loop would try, 5 below the last one it used.
        LogUtils.error("压缩后的图片大小" + byteStream.toByteArray().length + ",压缩程度:" + quality);

        if (StorageUtils.hasSdCard()) {
            File file = new File(path);
            // The compressed bytes replace the cropped file only if that file exists. Since path
            // comes from cropUri, this is the same file uploadIcon sends, so a missing file means
            // no upload.
            if (file.exists()) {
                file.delete();
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] byteArray = byteStream.toByteArray();
                    try {
                        outputStream.write(byteArray);
                        outputStream.close();
                        //压缩图片保存完成
                        //上传服务端
                        uploadIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadIcon() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(
                AccountService.class).uploadIcon(MultipartBuilder.fileToMultipartBody(cropFile)),
                new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> response) {
                        hideLoading();
                        if (response.getData() != null) {
                            // The returned string is used as the new icon source: it is posted for
                            // other screens and loaded into the avatar here.
                            EventBus.getDefault().post(new UserIconUpdateEvent(response.getData()));
                            Glide.with(UserInfoActivity.this).load(response.getData()).placeholder(R.drawable.default_head_icon).into(mCivHeadIcon);
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String msg) {
                        // onComplete receives an error code and message; here it hides the loader
                        // and shows a generic upload-failed toast.
                        hideLoading();
                        ToastUtils.showShort("上传失败");
                    }
                });
    }


    @Override
    protected String getTopBarTitle() {
        return "个人信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both popups, then withdraws the save task from the shared executor.
        logoutPopup.dismiss();
        pickPopup.dismiss();
        ExecutorProvider.getDefaultExecutor().remove(saveIconTask);
    }

}
