/*
 * Screen for creating or editing a work's title, introduction, tag and cover, saving them through
 * EditWorkPresenter. With a "work" extra it fills the fields from that item and runs in edit mode;
 * without one it is in create mode and a cover is required. A cover comes from the camera or
 * gallery, is cropped to a screen-wide frame, then compressed and hashed into an object key on a
 * background executor. Saving with a pending cover first fetches an OSS upload token and uploads
 * the crop file, then passes the object name to the presenter, which answers through
 * saveInfoResult and setLabels.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.contract.work.edit.EditWorkContract;
import com.alvaza.wallet.contract.work.edit.EditWorkPresenter;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.model.StoryTag;
import com.alvaza.wallet.model.bean.OSSTokenBean;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.net.oss.OssService;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.PickerPopup;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.ui.popup.SelectPicturePop;
import com.alvaza.wallet.util.FileHasher;
import com.alvaza.wallet.util.PhotoUtils;
import com.alvaza.wallet.util.StorageUtils;
import com.alvaza.wallet.view.SensitiveEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditWorkActivity extends BaseMvpActivity<EditWorkPresenter> implements EditWorkContract.View, PickerPopup.OnPickListener {

    @BindView(R.id.edit_work_tv_label)
    TextView tvLabel;
    @BindView(R.id.edit_work_iv_cover)
    ImageView ivCover;
    @BindView(R.id.edit_work_layout_cover)
    View layoutCover;
    @BindView(R.id.edit_work_et_title)
    SensitiveEditText etTitle;
    @BindView(R.id.edit_work_et_desc)
    SensitiveEditText etDesc;
    @BindView(R.id.edit_work_tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.edit_work_tv_desc_sensitive)
    TextView tvDescSensitive;
    @BindView(R.id.edit_work_tv_title_sensitive)
    TextView tvTitleSensitive;
    @BindView(R.id.edit_work_btn_edit_content)
    Button btnEdit;

    /**
     * Created only when setLabels delivers the tags; until then tapping the label row does
     * nothing.
     */
    private PickerPopup labelPopup;// 文字选择弹框
    private List<StoryTag> storyTags;// 标签列表
    /**
     * Tag name sent with every save, set from the loaded work or from onPick.
     */
    private String label;// 标签名
    //图片保存路径
    private File cropPhotoFile;
    /**
     * Camera output file, named per user; the camera writes here and the crop step reads it back.
     */
    private File takePhotoFile;
    private String coverFileName;
    /**
     * Kept from takePhoto until onActivityResult, because the crop must read the same URI the
     * camera wrote to.
     */
    private Uri takePhotoUri;
    /**
     * Crop destination and the source cropTask decodes; set just before each crop request.
     */
    private Uri cropUri;
    /**
     * Request codes for the three results onActivityResult handles; camera and gallery both lead
     * on to requestCrop.
     */
    private final int requestTakePhoto = 10001;
    private final int requestPickPhoto = 10002;
    private final int requestCrop = 10003;
    /**
     * Built once in onInitData and run on the default executor after each crop, so decoding,
     * compressing and writing stay off the main thread.
     */
    private Runnable cropTask;
    private OssService ossService;
    /**
     * Cover sent to saveContent when no new cover is pending; replaced by the uploaded object name
     * after a successful upload.
     */
    private String coverUrl;
    /**
     * Non-null only while a newly compressed cover is waiting to be saved; it chooses between
     * uploading and saving directly, and is recycled and cleared after a save.
     */
    private Bitmap coverBitmap;
    /**
     * Object key (hash plus .jpg) used under resource/title_page/ for the pending cover.
     */
    private String coverKey;
    /**
     * Set by the edit-content button so a successful save opens ReadOrEditActivity instead of
     * showing the success toast.
     */
    private boolean editContentRequested;
    /**
     * Null in create mode; after the first successful save it holds a new item, so later saves and
     * back presses take the edit path.
     */
    private WorksRedactBean.ItemsBean work;
    /**
     * Null for a new work until a save result returns a uuid; passed to saveContent on each save.
     */
    private String workUuid;

    /**
     * Starts with no work extra, so the screen runs in create mode.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditWorkActivity.class));
    }

    /**
     * Passes the work as a Serializable extra under "work", which onInitData reads back to enter
     * edit mode.
     */
    public static void startWithWork(Context context, WorksRedactBean.ItemsBean work) {
        Intent intent = new Intent(context, EditWorkActivity.class);
        intent.putExtra("work", work);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        initTopBar();
        initCoverSize();
        initTextListeners();
        // Tags load asynchronously; the label picker exists only after the presenter calls
        // setLabels.
        getPresenter().loadTags();
        work = (WorksRedactBean.ItemsBean) getIntent().getSerializableExtra("work");
        if (work != null) {
            workUuid = String.valueOf(work.getUuid());
            etDesc.setText(work.getIntroduction());
            etTitle.setText(work.getName());
            tvLabel.setText(work.getTag());
            // Keeping the existing cover here lets an edit that picks no new image save with the
            // old cover.
            coverUrl = work.getCover();
            label = work.getTag();
            Glide.with(this).load(work.getCover()).into(ivCover);
        }
        ossService = new OssService(App.getAppContext());
        initCoverFile();
        initTakePhotoFile();
        // Runs on the executor thread: decodes the cropped image from cropUri and compresses it
        // back into the same file path.
        cropTask = () -> {
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropUri, getContext());
            compressCover(cropUri.getPath(), bitmap);
        };
    }

    @Override
    public EditWorkPresenter createPresenter() {
        return new EditWorkPresenter(this);
    }

    private void initCoverFile() {
        // Crop file path is external storage/package/crop_photo/<userId>cover.jpg; the parent
        // directory is made up front so the crop can write there, and this same file is later
        // hashed and uploaded.
        coverFileName = UserInfoManager.getUserId() + "cover.jpg";
        cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + App.getAppContext().getPackageName() + "/crop_photo/" + coverFileName);
        if (!cropPhotoFile.getParentFile().exists()) {
            cropPhotoFile.getParentFile().mkdirs();
        }
    }



    private void initTakePhotoFile() {
        // The photo directory is created before any camera request so the camera app has somewhere
        // to write.
        takePhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + App.getAppContext().getPackageName() + "/photo/" + UserInfoManager.getUserId() + "take_photo.jpg");
        if (!takePhotoFile.getParentFile().exists()) {
            takePhotoFile.getParentFile().mkdirs();
        }
    }

    private void initTopBar() {
        topBar.setRightText("保存");
        topBar.setRightTvClickListener(this::onSaveClicked);
    }

    private void initCoverSize() {
        // Gives the cover a 360:230 frame at full screen width, e.g. a 1080-pixel screen gives
        // 1080*230/360 = 690 pixels high; onActivityResult crops to the same size.
        ivCover.getLayoutParams().height = (int) (AppUtils.getScreenWidth() * 230d / 360d);
        ivCover.requestLayout();
        layoutCover.getLayoutParams().height = (int) (AppUtils.getScreenWidth() * 230d / 360d);
        layoutCover.requestLayout();
    }

    private void initTextListeners() {
        // SensitiveEditText reports sensitive-word changes; each field shows its own hint, and the
        // description also refreshes its character count on every edit.
        etTitle.setOnTextChangeListener(new SensitiveEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onSensitiveChanged(boolean hasSensitive) {
                tvTitleSensitive.setVisibility(hasSensitive ? View.VISIBLE : View.GONE);
            }
        });
        etDesc.setOnTextChangeListener(new SensitiveEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTextCount.setText(String.valueOf(etDesc.getText().toString().length()));
            }

            @Override
            public void onSensitiveChanged(boolean hasSensitive) {
                tvDescSensitive.setVisibility(hasSensitive ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Loading is shown before validation and hidden again only if validation fails; otherwise the
     * upload or presenter callbacks hide it. A pending coverBitmap forces an upload, whose success
     * callback then calls saveContent with the new object name.
     */
    private void onSaveClicked() {
        showLoading();
        if (checkInput()) {
            if (coverBitmap != null) {
                uploadCover();
            } else {
                String title = etTitle.getText().toString();
                String desc = etDesc.getText().toString();
                getPresenter().saveContent(coverUrl, title, desc, label, workUuid);
            }
            return;
        }
        hideLoading();
    }

    /**
     * Needs a non-blank title and description free of sensitive words and a non-empty tag,
     * toasting about the first one missing; only create mode also needs a freshly picked cover,
     * since an edited work can keep its old one.
     */
    private boolean checkInput() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title) || etTitle.hasSensitive()) {
            ToastUtils.showShort("请完善作品名称");
            return false;
        }
        String desc = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc) || etDesc.hasSensitive()) {
            ToastUtils.showShort("请完善作品简介");
            return false;
        }
        String label = tvLabel.getText().toString();
        if (TextUtils.isEmpty(label)) {
            ToastUtils.showShort("请添加标签");
            return false;
        }

        //添加是的逻辑
        if (work == null) {
            if (coverBitmap == null) {
                ToastUtils.showShort("请添加封面");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers through EditWorkActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.edit_work_btn_edit_content, R.id.edit_work_layout_cover, R.id.edit_work_layout_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_work_btn_edit_content:
                editContentRequested = true;
                onSaveClicked();
                break;
            case R.id.edit_work_layout_cover:
                //打开选择图片框
                hideKeyboard();
                SelectPicturePop selectPicturePop = new SelectPicturePop(this);
                selectPicturePop.setAlbumListener(new SelectPicturePop.AlbumListener() {
                    @Override
                    public void onAlbumSelected() {
                        selectPicturePop.dismiss();
                        openGallery();
                    }
                });
                selectPicturePop.setCameraListener(new SelectPicturePop.CameraListener() {
                    @Override
                    public void onCameraSelected() {
                        selectPicturePop.dismiss();
                        takePhoto();
                    }
                });
                selectPicturePop.show();
                break;
            case R.id.edit_work_layout_label:
                hideKeyboard();
                if (labelPopup != null) {
                    labelPopup.show();
                }
                break;
        }
    }


    /**
     * 打开相册选择图片
     */
    public void openGallery() {
        // The picked image arrives in onActivityResult under requestPickPhoto.
        PhotoUtils.pickFromAlbum(this, requestPickPhoto);
    }

    /**
     * 拍照
     */
    public void takePhoto() {

        // The camera is started only when external storage is present; from API 24 the file is
        // handed over as a FileProvider content URI instead of a file URI.
        if (StorageUtils.hasSdCard()) {
            takePhotoUri = Uri.fromFile(takePhotoFile);
            if (Build.VERSION.SDK_INT >= 24) {
                takePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takePhotoFile);
            }
            PhotoUtils.takePicture(this, takePhotoUri, requestTakePhoto);
            LogUtils.error("takePhoto_imageUri" + takePhotoUri);
        } else {
            Log.e("asd", "设备没有SD卡");
        }
    }

    /**
     * 压缩图片，最大为800k,如果压缩到一定程度仍超过，提示图片太大
     *
     * @param photoPath 图片路径
     * @param bitmap    图片
     */
    private void compressCover(String photoPath, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Each loop pass recompresses into the emptied buffer at the current quality and then
        // lowers it by 5; if the image stays too large, the tries run 100, 95, … 55 and it gives
        // up once options reaches 50.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        LogUtils.error("图片大小" + baos.toByteArray().length);
        // Integer division in KB means anything below 801*1024 = 820,224 bytes passes.
        while (baos.toByteArray().length / 1024 > 800) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 5;
            // Giving up leaves coverBitmap null, so create mode still asks for a cover.
            if (options <= 50 && baos.toByteArray().length / 1024 > 800) {
                ToastUtils.showShort("图片过大，请重新选择");
                hideLoading();
                return;
            }
        }
        // Posted to the main handler because this method runs on the executor thread.
        getMainHandler().post(() -> {
            ivCover.setImageBitmap(bitmap);
            hideLoading();
        });
        LogUtils.error("压缩后的图片大小" + baos.toByteArray().length + ",压缩程度:" + options);

        // The compressed bytes replace the file only when it already exists at photoPath; coverKey
        // and coverBitmap are set only after that write and the hash succeed, so an error leaves
        // no pending cover.
        if (StorageUtils.hasSdCard()) {
            File profileImage = new File(photoPath);
            //如果文件已经存在，删除旧文件并写入压缩后的图片
            if (profileImage.exists()) {
                profileImage.delete();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(profileImage);
                    try {
                        try {
                            fos.write(baos.toByteArray());
                        } finally {
                            fos.close();
                        }
                        String key = FileHasher.getInstance().computeFileHash(cropPhotoFile.getPath());
                        String newKey = key + ".jpg";
                        // Posted so these fields are written on the main thread, where
                        // onSaveClicked reads them.
                        getMainHandler().post(() -> {
                            coverKey = newKey;
                            coverBitmap = bitmap;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadCover() {
        // Fetches an upload token; with data it uploads the crop file under
        // resource/title_page/<coverKey>, and with a null payload it only hides loading.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(AccountService.class).getUploadToken(),
                new BaseObserver<BaseObjectResponse<OSSTokenBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<OSSTokenBean> bean) {
                        if (bean.getData() != null) {
                            // 使用 ossToken 上传OSS
                            ossService.beginupload(bean.getData(), "resource/title_page/" + coverKey, cropPhotoFile.getPath());
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        hideLoading();
                    }
                });

        // Success stores the object name as coverUrl and saves it with the current field values;
        // failure toasts the message and hides loading.
        ossService.setUploadSuccessCallback(new OssService.UploadSuccessCallback() {
            @Override
            public void uploadSuccess(String objName) {
                String title = etTitle.getText().toString();
                String desc = etDesc.getText().toString();
                coverUrl = objName;
                getPresenter().saveContent(objName, title, desc, label, workUuid);
            }

            @Override
            public void failed(String message) {
                ToastUtils.showShort(message);
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop size matches the cover view: full screen width by width*230/360, the ratio used in
        // initCoverSize.
        int width = (int) AppUtils.getScreenWidth();
        int height = (int) (AppUtils.getScreenWidth() * 230d / 360d);
        // Results other than RESULT_OK are ignored, leaving the current cover state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case requestTakePhoto:
                    // Crops the camera photo, read back through takePhotoUri, into cropPhotoFile
                    // via a file URI.
                    cropUri = Uri.fromFile(cropPhotoFile);
                    PhotoUtils.cropImage(this, takePhotoUri, cropUri, width, height, width, height, requestCrop);
                    break;
                //从相册中选择图片
                case requestPickPhoto:
                    if (StorageUtils.hasSdCard()) {
                        cropUri = Uri.fromFile(cropPhotoFile);
                        // The picked item is resolved to a file path; from API 24 that file is
                        // wrapped in a FileProvider URI for the crop app.
                        Uri pickUri = Uri.parse(PhotoUtils.getPathFromUri(this, data.getData()));
                        Uri cUri = pickUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            cUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(pickUri.getPath()));
                        }
                        PhotoUtils.cropImage(this, cUri, cropUri, width, height, width, height, requestCrop);
                    } else {
                        ToastUtils.showShort("设备没有SD卡!");
                    }
                    break;
                //裁剪图片
                case requestCrop:
                    showLoading();
                    // Cleared before compressing so a failed or oversized crop cannot be uploaded;
                    // cropTask sets it again on success.
                    coverBitmap = null;
                    //压缩并保存图片文件
                    ExecutorProvider.getDefaultExecutor().execute(cropTask);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void saveInfoResult(WorksRedactBean.ItemsBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getUuid())) {
            workUuid = bean.getUuid();
        }
        // Clearing coverBitmap makes the next save reuse coverUrl instead of uploading again.
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (work == null) {
            bean.setIsNewWorks(true);
            EventBus.getDefault().post(bean);
            work = new WorksRedactBean.ItemsBean();
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            work.setCover(coverUrl);
        }
        work.setIntroduction(etDesc.getText().toString().trim());
        work.setName(etTitle.getText().toString().trim());
        work.setTag(label);
        work.setUuid(workUuid);
        work.setUpdateTime(bean.getUpdateTime());
        Glide.with(this).load(work.getCover()).into(ivCover);
        topBar.setTitle(etTitle.getText().toString().trim());
        hideLoading();
        // The flag is reset so a later plain save shows the success toast instead of reopening the
        // editor.
        if (editContentRequested) {
            ReadOrEditActivity.start(this, work);
            editContentRequested = false;
        } else {
            View view = View.inflate(this, R.layout.view_identity_success, null);
            TextView textView = view.findViewById(R.id.view_identity_success_tv_tips);
            textView.setText("保存成功");
            ToastUtils.showView(view);
        }
    }

    @Override
    public void setLabels(List<StoryTag> storyTags) {
        this.storyTags = storyTags;
        List<String> labelNames = new ArrayList<>();
        for (StoryTag label : storyTags) {
            labelNames.add(label.getName());
        }
        labelPopup = new PickerPopup(this);
        labelPopup.setData(labelNames);
        labelPopup.setAffirmColor(Color.parseColor("#F9627D"));
        labelPopup.setOnPickListener(this);
        hideLoading();
    }

    @Override
    public void onPick(String data) {
        label = data;
        tvLabel.setText(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work;
    }

    @Override
    protected String getTopBarTitle() {
        return "新增作品";
    }

    @Override
    public void showInfo() {
    }

    @Override
    public void onBackPressed() {
        QuitAnswerPopup quitAnswerPopup = new QuitAnswerPopup(this);
        quitAnswerPopup.highlightCancel();
        quitAnswerPopup.setTitle("提示");
        quitAnswerPopup.setHint("内容有新的改动未保存，是否直接退出？");
        quitAnswerPopup.setCancelText("确定")
                .setAffirmText("取消")
                .setCancelListener(() -> {
                    quitAnswerPopup.dismiss();
                    finish();
                })
                .setAffirmListener(quitAnswerPopup::dismiss);
        quitAnswerPopup.hideCountDown();

        //添加是的逻辑
        if (work == null) {
            // In create mode the screen closes at once only when title, description and tag are
            // all blank and no cover is pending; otherwise it asks first.
            if (TextUtils.isEmpty(etTitle.getText().toString().trim())
                    && TextUtils.isEmpty(etDesc.getText().toString().trim())
                    && TextUtils.isEmpty(tvLabel.getText().toString().trim())
                    && coverBitmap == null) {
                if (work != null) {
                    EventBus.getDefault().post(work);
                }
                super.onBackPressed();

            } else {
                quitAnswerPopup.show();
            }
            return;
        }

        //修改时候的逻辑,判断是否内容发生了改变
        if (coverBitmap == null && work.getIntroduction().equals(etDesc.getText().toString().trim()) && work.getTag().equals(tvLabel.getText().toString()) && work.getName().equals(etTitle.getText().toString().trim())) {
            // Reached when no new cover is pending and the introduction, tag and name all match
            // the stored work; the work is posted on EventBus before leaving.
            EventBus.getDefault().post(work);
            super.onBackPressed();
        } else {
            quitAnswerPopup.show();
        }

    }

    /**
     * Replaces the stored work only for a non-null argument, so this cannot switch the screen back
     * to create mode.
     */
    public void setWork(WorksRedactBean.ItemsBean work) {
        if (work != null) {
            this.work = work;
        }
    }
}
