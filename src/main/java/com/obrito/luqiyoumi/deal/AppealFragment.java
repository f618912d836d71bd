/*
 * Lists the user's trades still in progress (status 0 on the trade record endpoint) in a paged,
 * pull-to-refresh list and lets the buyer or seller act on each row. getList fetches one page at a
 * time into the shared list, which the adapter built in setList renders. Refresh, every action
 * call and the EventBus handler reset page to 0 and set isLoadMore, so the next response replaces
 * the rows instead of appending. A buyer picks a payment voucher image; onActivityResult shrinks
 * it into file, tied to a row through postion1, and sendDakuan uploads it.
 */
package com.obrito.luqiyoumi.deal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.Constans;
import com.obrito.luqiyoumi.R;
import com.obrito.luqiyoumi.base.BaseFragment;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.bean.DealFinishBean;
import com.obrito.luqiyoumi.okhttp.HttpBusiness;
import com.obrito.luqiyoumi.okhttp.HttpCallBack;
import com.obrito.luqiyoumi.utils.CopyUtil;
import com.obrito.luqiyoumi.utils.PictureInfoActivity;
import com.obrito.luqiyoumi.utils.SpUtils;
import com.obrito.luqiyoumi.utils.ToastUtils;
import com.obrito.luqiyoumi.view.MyDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:未完成交易（申诉中）
 */

public class AppealFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Created in setList and null until then; getList and onActivityResult call it to redraw.
     */
    private CommonAdapter<DealFinishBean.ObjBean.ListBean> adapter;
    /**
     * Backing rows shared by the adapter, getList and the click handlers. Handlers read a row by
     * its adapter position at click time, not when they were bound.
     */
    private List<DealFinishBean.ObjBean.ListBean> list = new ArrayList<>();
    /**
     * True means the next successful getList response replaces list, and false means it appends.
     * Refresh, reloads and the event handler set it true; only load-more sets it false.
     */
    private boolean isLoadMore;
    /**
     * Keeps the last appeal dialog shown so that its own buttons can dismiss it.
     */
    AlertDialog dialog;
    private String phonenub;
    private String token;
    /**
     * Overwritten by each row's convert and read later in that same convert.
     */
    private String imgUrl;
    private final int IMAGE_REQUEST_CODE = 101;
    private final int TONGXUNLU = 102;
    /**
     * Filesystem path of the last picked image, from the MediaStore DATA column. It is reset to
     * null whenever a new pick starts, so it is non-null only after a pick succeeds.
     */
    private String path;
    /**
     * Compressed voucher written by onActivityResult; sendDakuan refuses to send while it is null.
     */
    private File file;
    /**
     * Adapter position of the row whose picker was opened last, or -1 when no row owns a voucher.
     */
    private int postion1 = -1;
    /**
     * Overwritten per row in convert, so it only holds the status of the row being bound.
     */
    private int status = 0;
    private int page = 0;//默认选第一页
    /**
     * Built once in initView; each getList callback dismisses it, whatever the outcome.
     */
    QMUITipDialog tipDialog;
    /**
     * Rebuilt on every tap of a row's image as a one-element list holding that row's server image
     * URL.
     */
    ArrayList<String> listImg = new ArrayList<>();
    private int allCount;//总页数

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static AppealFragment newInstance() {
        Bundle args = new Bundle();
        AppealFragment fragment = new AppealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appeal;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come before setList and the listener below, because both use the bound
        // views.
        ButterKnife.bind(this, view);
        // initView can run again on the same instance when its view is recreated, and EventBus
        // throws on a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The token is read once here and re-read only on a type 0 event.
        token = SpUtils.getString(getActivity(), "token", "");
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        // The adapter must exist before the first response arrives, since getList calls
        // notifyDataSetChanged on it.
        setList();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // True here makes the response replace the rows instead of adding to them.
                isLoadMore = true;
                page = 0;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                // allCount is obj.pages from the last response, and page counts pages loaded from
                // 0. With pages = 3, requests go out for pages 1, 2 and 3, then page reaches 3 and
                // loading stops. Before any response, allCount is 0, so load-more reports no more
                // data.
                if (page < allCount) {
                    getList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // First load: isLoadMore still has its default false, so page 1 is appended to the empty
        // list.
        getList();

    }

    /**
     * Requests all four permissions in one call with request code 1 if any one of them is missing.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                .READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                            .READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in checkPermission.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            int resultCode1 = grantResults[1];
        }

    }

    /**
     * Posts a request for trades with status 0, 20 per page. The server page is 1-based, so
     * pageNum is page + 1: from page 0 it asks for page 1, and after that succeeds page is 1 and
     * load-more asks for page 2.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("status", 0);//订单状态 0:进行中  1完成  2失败
        map.put("pageNum", page + 1);
        map.put("pageSize", 20);
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/myRecordList", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DealFinishBean dealFinishBean = new Gson().fromJson(response, DealFinishBean.class);
                if (dealFinishBean.code == 0) {
                    // page advances only on code 0, so a failed request asks for the same page
                    // again next time.
                    page++;
                    if (isLoadMore) {
                        // Refresh: replace the current rows with the first page.
                        list.clear();
                        list.addAll(dealFinishBean.obj.list);
                    } else {
                        list.addAll(dealFinishBean.obj.list);
                    }
                    // Taken from every successful response, so the load-more limit follows the
                    // server's latest total.
                    allCount = dealFinishBean.obj.pages;
                    adapter.notifyDataSetChanged();
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                } else {
                    // On a non-zero code the server message is shown and list, page and allCount
                    // stay unchanged.
                    ToastUtils.getBottomToast(getActivity(), dealFinishBean.msg);
                    smart.finishRefresh();
                    smart.finishLoadMore();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError() {
                smart.finishRefresh();
                smart.finishLoadMore();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    /**
     * Does nothing if the fragment has no activity yet, in which case adapter stays null.
     */
    private void setList() {
        if (getActivity() != null) {
            // A grid with one column, which gives a plain vertical list.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new CommonAdapter<DealFinishBean.ObjBean.ListBean>(getActivity(), R.layout.item_appeal, list) {
                @Override
                protected void convert(ViewHolder holder, final DealFinishBean.ObjBean.ListBean cardsBean, final int position) {
                    TextView appeal = holder.getView(R.id.appeal);
                    TextView name = holder.getView(R.id.name);
                    TextView name2 = holder.getView(R.id.name2);
                    TextView price_one = holder.getView(R.id.price_one);
                    TextView price = holder.getView(R.id.price);
                    TextView total = holder.getView(R.id.total);
                    TextView btn_status = holder.getView(R.id.btn_status);
                    ImageView img_tongxunlu = holder.getView(R.id.img_tongxunlu);
                    TextView txPhone = holder.getView(R.id.tx_phone);
                    TextView txVoucher1 = holder.getView(R.id.voucher1);
                    ImageView add = holder.getView(R.id.add);
                    ImageView img_head = holder.getView(R.id.img_head);
                    //卡种价格
                    price.setText("¥" + String.format("%.2f", cardsBean.price));
                    //数量
                    price_one.setText(String.format("%.0f", cardsBean.quantity));
                    //总额
                    total.setText("总额 " + String.format("%.2f", cardsBean.price * cardsBean.quantity));
                    status = cardsBean.status;
                    imgUrl = cardsBean.image;
                    int userId = SpUtils.getInteger(getActivity(), "userid", 0);
                    // The phone is masked by keeping its first three characters and everything
                    // from index 7 on, so 12345678901 shows as 123****8901.
                    if (userId != cardsBean.buyUserId) {
                        name.setText(cardsBean.buyPhone.substring(0, 3) + "****" + cardsBean.buyPhone.substring(7, cardsBean.buyPhone.length()));
                        name2.setText(cardsBean.buyName);
                        txPhone.setText(cardsBean.buyPhone);
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.img_eer);
                        // The avatar URL is Constans.IMG followed by the row's relative image
                        // path, circle-cropped, with a placeholder shown while it loads.
                        Glide.with(getActivity()).load(Constans.IMG + cardsBean.buyImage).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);
                    } else {
                        name.setText(cardsBean.sellPhone.substring(0, 3) + "****" + cardsBean.sellPhone.substring(7, cardsBean.sellPhone.length()));
                        name2.setText(cardsBean.sellName);
                        txPhone.setText(cardsBean.sellPhone);
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.img_eer);
                        Glide.with(getActivity()).load(Constans.IMG + cardsBean.sellImage).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);
                    }

                    // Only statuses 1 and 2 set the button and voucher texts; any other value sets
                    // none here.
                    switch (status) {
                        case 1://1:等待打款
                            if (userId == list.get(position).buyUserId) {
                                //是买家点击
                                btn_status.setText("确认打款");
                                txVoucher1.setText("点击可查看支付凭证");
                            } else {
                                //是卖家点击
                                btn_status.setText("等待对方付款");
                                txVoucher1.setText("待上传支付凭证");
                            }
                            break;
                        case 2://2待确认付款

                            if (userId == list.get(position).buyUserId) {
                                //是买家点击
                                btn_status.setText("等待对方确认");
                                txVoucher1.setText("点击可查看支付凭证");
                            } else {
                                //是卖家点击
                                btn_status.setText("确认收款");
                                txVoucher1.setText("点击可查看支付凭证");

                            }
                            break;
                    }

                    // Copies the other party's full, unmasked phone to the clipboard, using the
                    // same buyer or seller choice as the binding above.
                    img_tongxunlu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userId != cardsBean.buyUserId) {
                                CopyUtil.copyPath(getActivity(), "</body></html>", cardsBean.buyPhone);
                                ToastUtils.getBottomToast(getActivity(), "复制成功");
                            } else {
                                CopyUtil.copyPath(getActivity(), "</body></html>", cardsBean.sellPhone);
                                ToastUtils.getBottomToast(getActivity(), "复制成功");
                            }
                        }
                    });
                    // Opens a dialog where the user types the appeal text for this row.
                    appeal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View centerView = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.popu_appeal, null);
                            dialog = MyDialog.showDialog(getActivity(), centerView);
                            dialog.show();
                            TextView dismiss = centerView.findViewById(R.id.dismiss);
                            TextView sure = centerView.findViewById(R.id.sure);
                            EditText editText = centerView.findViewById(R.id.content);
                            dismiss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // Sends the text exactly as typed, even when it is empty, then closes
                            // the dialog without waiting for the response.
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //发送申述
                                    sendAppeal(list.get(position).id, editText.getText().toString());
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // What a tap on the image does depends on the row's status and on the user's
                    // side of the trade.
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listImg.clear();
                            // Filled before the status check, so the viewer gets only this row's
                            // server image.
                            listImg.add(Constans.IMG + list.get(position).image);
                            switch (list.get(position).status) {
                                case 1://1:等待打款
                                    if (userId == list.get(position).buyUserId) {
                                        //是买家点击，选择支付凭证图片
                                        // A new pick belongs to this row alone: the image picked
                                        // for another row is dropped, and onActivityResult shows
                                        // and keeps the new one for this row.
                                        postion1 = position;
                                        // Clearing path and file means a cancelled pick leaves
                                        // this row with no voucher.
                                        path = null;
                                        file = null;
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                                    } else {
                                        //是卖家点击
                                        if (!TextUtils.isEmpty(list.get(position).image)) {
                                            //打开图片
                                            Intent intent = new Intent(getActivity(), PictureInfoActivity.class);
                                            intent.putStringArrayListExtra("pic_url", listImg);
                                            intent.putExtra("position", position);
                                            startActivity(intent);
                                        }
                                    }


                                    break;
                                case 2://2待确认付款
                                    // In status 2 both sides can view the uploaded image, but only
                                    // when there is one.
                                    if (!TextUtils.isEmpty(list.get(position).image)) {
                                        //打开图片
                                        Intent intent = new Intent(getActivity(), PictureInfoActivity.class);
                                        intent.putStringArrayListExtra("pic_url", listImg);
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });

                    // 买家上传凭证后确认打款，卖家确认收款
                    btn_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the buyer acts in status 1 and only the seller in status 2;
                            // every other combination does nothing.
                            switch (list.get(position).status) {
                                case 1://1:等待打款
                                    if (userId == list.get(position).buyUserId) {
                                        sendDakuan(list.get(position).id);
                                        //是买家点击
                                    }
                                    break;
                                case 2://2待确认付款
                                    if (userId != list.get(position).buyUserId) {
                                        sendShoukuan(list.get(position).id);
                                        //是卖家点击
                                    }
                                    break;
                            }
                        }
                    });


                    //glide 加载支付凭证
                    if (TextUtils.isEmpty(imgUrl)) {
                        // imgUrl was just set from this row's image, so the add icon shows until
                        // the server has an image.
                        Glide.with(getActivity()).load(R.mipmap.add).into(add);
                    } else {
                        Glide.with(getActivity()).load(Constans.IMG + imgUrl).into(add);
                    }

                    // For the row whose picker was opened last, the locally picked image replaces
                    // the add icon. path stays null until an image has been picked.
                    if (postion1 == position && path != null) {
                        Glide.with(getActivity()).load(path).into(add);
                    }

                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    //卖家确认收款
    private void sendShoukuan(int recordId) {
        // Confirms receipt of payment for the record. On code 0 it reloads from page 1; on other
        // codes it only shows the message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("recordId", recordId);//交易订单ID
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/gathering", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), baseBean.msg);
                    // Reload so the confirmed trade leaves the list.
                    isLoadMore = true;
                    page = 0;
                    getList();
                } else {
                    ToastUtils.getBottomToast(getActivity(), baseBean.msg);
                }
            }
            // Network errors are ignored here: there is no toast and the list stays as it is.
            @Override
            public void onError() {
            }
        });
    }

    //买家确认打款
    private void sendDakuan(int recordId) {
        HashMap<String, Object> map = new HashMap<>();
        //判断是否已为这一单选择支付凭证
        if (file == null || postion1 >= list.size() || list.get(postion1).id != recordId) {
            ToastUtils.getBottomToast(getActivity(), "请上传支付凭证");
            return;
        }
        map.put("token", token);
        map.put("recordId", recordId);//交易订单ID
        // The File object is sent together with the other fields in the same map.
        map.put("file", file);//支付凭证
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/pay", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), baseBean.msg);
                    // The voucher is sent; rows may move in the reload, so no row keeps it.
                    postion1 = -1;
                    file = null;
                    isLoadMore = true;
                    page = 0;
                    getList();
                } else {
                    ToastUtils.getBottomToast(getActivity(), baseBean.msg);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Posts the appeal text for the record. The response is parsed as DealFinishBean only for its
     * code and msg; code 0 reloads from page 1.
     */
    private void sendAppeal(int recordId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("recordId", recordId);//交易订单ID
        map.put("content", content);//申诉内容
        HttpBusiness.PostMapHttp(getActivity(), "/front/trade/appeal", map, "", new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                DealFinishBean dealFinishBean = new Gson().fromJson(response, DealFinishBean.class);
                if (dealFinishBean.code == 0) {
                    ToastUtils.getBottomToast(getActivity(), dealFinishBean.msg);
                    isLoadMore = true;
                    page = 0;
                    getList();
                } else {
                    ToastUtils.getBottomToast(getActivity(), dealFinishBean.msg);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed image pick is handled; a cancelled pick leaves path and file as the add
        // tap reset them.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Uri originalUri = data.getData();        //获得图片的uri
                String[] proj = {MediaStore.Images.Media.DATA};
                // Queries the DATA column to turn the content Uri into a file path that
                // BitmapFactory can decode.
                Cursor cursor = getActivity().getContentResolver().query(originalUri, proj, null, null, null);
                //将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                //图片文件路径
                path = cursor.getString(column_index);
                Bitmap bm = BitmapFactory.decodeFile(path);
                cursor.close();
                // Both sides are halved with integer division: 1080×1920 becomes 540×960, and an
                // odd width such as 1081 becomes 540.
                Bitmap photo = Bitmap.createBitmap(bm.getWidth() / 2, bm.getHeight() / 2,
                        Bitmap.Config.ARGB_8888); //设置一个空的位图区域
                //将位图bm缩小一半画到画布上
                Canvas canvas = new Canvas(photo);
                canvas.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2,
                        bm.getHeight() / 2), null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 60. The bytes go to temp.png in the external storage root, and
                // each pick overwrites the same file because FileOutputStream truncates it.
                photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                file = new File(Environment.getExternalStorageDirectory(), "temp.png");
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                //file文件就是压缩后的图片，之后再将图片上传
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                // Redraws only the picking row, whose convert then shows the local path in place
                // of the server image.
                adapter.notifyItemChanged(postion1);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.getBottomToast(getActivity(), "图片读取失败，请重新选择");
            }

        }
    }


    /**
     * Delivered on the main thread because the reload touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChange(ChangeMessageEvent loanEvent) {
        if (loanEvent != null) {
            switch (loanEvent.getType()) {
                case 0://0通知更新用户
                    // Type 0 re-reads the token before reloading from the first page, since the
                    // stored user may have changed.
                    token = SpUtils.getString(getActivity(), "token", "");
                    isLoadMore = true;
                    page = 0;
                    getList();
                    break;
                // Type 2 reloads from page 1 with the current token; any other type is ignored.
                case 2://申诉中
                    isLoadMore = true;
                    page = 0;
                    getList();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Left empty; this fragment loads its data in initView instead.
     */
    @Override
    protected void lazyLoad() {
    }
}
