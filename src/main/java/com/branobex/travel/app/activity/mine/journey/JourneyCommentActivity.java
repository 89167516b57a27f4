/*
 * Lets the user either rate and comment on a ride or view an existing comment read-only; the mode
 * is chosen by which intent extra is present, with 9999 as the default meaning "not supplied". In
 * ride mode, loadData fetches the rating categories; in view mode it fetches the stored comment.
 * Either success calls showView(5). createContentView builds one star row per category from
 * whichever data was fetched, so that data must already be present when it runs. In ride mode the
 * button validates the input, then posts one score per category keyed by its level key. On success
 * it broadcasts a JourneyCommentEvent on RxBus and closes after the success toast.
 */
package com.branobex.travel.app.activity.mine.journey;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.CommentDetail;
import com.branobex.travel.app.bean.CommentSetting;
import com.branobex.travel.app.event.JourneyCommentEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.app.XLHRatingBar;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class JourneyCommentActivity extends BaseLoadingActivity
{
    @Bind(R.id.tv_driver_name)
    TextView          tvDriverName;
    @Bind(R.id.ll_star)
    LinearLayout      llStar;
    @Bind(R.id.et_content)
    ClearEditText     etContent;
    @Bind(R.id.btn_comment)
    Button            btnComment;
    /**
     * Rating categories from getCommentSetting; entry i corresponds to ratingBars entry i, which
     * addComment relies on when pairing keys with scores.
     */
    private List<CommentSetting> dataList;
    private List<XLHRatingBar>   ratingBars;//每个星星的容器集
    private int                  rideId;//外部传入行程id
    private int                  commentId;//外部传入评论id 查看评论
    /**
     * Kept in a field so the loading dialog's dismiss listener can unbind the submit request that
     * is still in flight.
     */
    private Subscription commentSub;
    private String               driverName;//司机名称
    private CommentDetail        commentDetail;//评论详情
    private Subscription configSub;

    @Override
    protected void initData()
    {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_evaluation_title));
        titleBar.addBackBtn();
        dataList = new ArrayList<>();
        ratingBars = new ArrayList<>();
        // 9999 is the "absent" default for both ids; the comment id is read under the exact extra
        // key "commenId", so callers must use that spelling.
        rideId = getIntent().getIntExtra("rideId", 9999);
        driverName = getIntent().getStringExtra("driverName");
        commentId = getIntent().getIntExtra("commenId", 9999);
        // With neither extra supplied, the screen closes at once.
        if (rideId == 9999 && commentId == 9999)
            finish();
    }

    @Override
    public View createContentView()
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_journey_comment, null);
        ButterKnife.bind(this, rootView);
        // rideId of 9999 means view mode, with the stored comment shown read-only; otherwise the
        // rating form is built. If both extras are supplied, rideId wins and the form is shown.
        if (rideId == 9999)
        {
            createCommentView();
        }
        else
        {
            createNoCommentView();
        }

        return rootView;
    }

    /**
     * Adds one editable star row and a 1dp divider per category, recording each rating bar in
     * dataList order. If dataList is empty, no rows are added and check then passes on the text
     * alone.
     */
    private void createNoCommentView()
    {
        tvDriverName.setText(driverName);
        for (int i = 0; i < dataList.size(); i++)
        {

            CommentSetting data = dataList.get(i);
            View v = LayoutInflater.from(context).inflate(R.layout.listitem_journey_comment, llStar, false);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            XLHRatingBar ratingBar = (XLHRatingBar) v.findViewById(R.id.ratingBar);
            ratingBars.add(ratingBar);
            tv_name.setText(data.getName());
            llStar.addView(v);
            View divider = new View(context);
            divider.setBackgroundColor(getResources().getColor(R.color.divie_line));
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(1)));
            llStar.addView(divider);
        }
        // The submit request is sent only when check returns true; otherwise check has already
        // shown an error toast.
        btnComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (check())
                {
                    // 上传评价
                    addComment();
                }
            }
        });
    }

    /**
     * Read-only view: the button is hidden, each row's stars are preset from the stored score with
     * editing off, and the text field is disabled. commentDetail must be non-null here, which
     * holds only after getCommentDetail succeeded.
     */
    private void createCommentView()
    {
        btnComment.setVisibility(View.GONE);
        tvDriverName.setText(commentDetail.getRideComment().getDriverName());
        for (int i = 0; i < commentDetail.getLevelList().size(); i++)
        {

            CommentDetail.LevelListEntity data = commentDetail.getLevelList().get(i);
            View v = LayoutInflater.from(context).inflate(R.layout.listitem_journey_comment, llStar, false);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            XLHRatingBar ratingBar = (XLHRatingBar) v.findViewById(R.id.ratingBar);
            ratingBar.setCountSelected(data.getScore());
            ratingBar.setCanEdit(false);
            tv_name.setText(data.getName());
            llStar.addView(v);
            View divider = new View(context);
            divider.setBackgroundColor(getResources().getColor(R.color.divie_line));
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(1)));
            llStar.addView(divider);
        }
        etContent.setText(commentDetail.getRideComment().getCommentContent());
        etContent.setEnabled(false);
    }

    /**
     * 输入检测
     */
    private boolean check()
    {
        // Text is checked first, so empty text with unrated rows reports only the empty-text
        // error. Whitespace-only text such as "  " is not empty and passes. Each bar must then
        // have at least one star selected.
        String content = etContent.getText().toString();
        if (!TextUtils.isEmpty(content))
        {
            for (XLHRatingBar ratingBar : ratingBars)
            {
                if (ratingBar.getCountSelected() == 0)
                {
                    showToastDialog(getString(R.string.mine_evaluation_please_grade_the_driver_first), ToastDialog.ToastType.Error);
                    return false;
                }
            }
            return true;
        }
        else
        {
            showToastDialog(getString(R.string.mine_evaluation_no_null), ToastDialog.ToastType.Error);
            return false;
        }
    }

    @Override
    public void loadData()
    {
        // Uses the same rideId test as createContentView, so the data fetched matches the form
        // that will be built.
        if (rideId == 9999)
        {
            getCommentDetail();
        }
        else
        {
            getCommentConfig();
        }

    }

    private void getCommentConfig()
    {
        // No parameters are posted. The categories are appended to dataList before state 5 is
        // shown; a failure shows the server message in error state 3.
        configSub = NetWorkManager.getYDApi()
                                  .getCommentSetting(PostRequestBody.create())
                                  .compose(SchedulersCompat.<List<CommentSetting>>applyIoSchedulers())
                                  .subscribe(new BaseHttpResultSubscriber<List<CommentSetting>>()
                                  {
                                      @Override
                                      public void onSuccess(List<CommentSetting> result)
                                      {
                                          dataList.addAll(result);
                                          showView(5);
                                      }

                                      @Override
                                      public void _onError(ResultException e)
                                      {
                                          setErrorText(e.getMessage());
                                          showView(3);
                                      }
                                  });
        subscriptions.add(configSub);
    }

    private void getCommentDetail()
    {

        Map<String, Object> data = new HashMap<>();
        // The only request field is the comment id taken from the intent.
        data.put("id", commentId);

        Subscription subscribe = NetWorkManager.getYDApi()
                                               .getComment(PostRequestBody.create(data))
                                               .compose(SchedulersCompat.<CommentDetail>applyIoSchedulers())
                                               .subscribe(new BaseHttpResultSubscriber<CommentDetail>()
                                               {
                                                   @Override
                                                   public void onSuccess(CommentDetail result)
                                                   {
                                                       // Stored before showView(5), so that
                                                       // createCommentView can read the level list and ride
                                                       // comment.
                                                       commentDetail = result;
                                                       showView(5);
                                                   }

                                                   @Override
                                                   public void _onError(ResultException e)
                                                   {
                                                       setErrorText(e.getMessage());
                                                       showView(3);
                                                   }
                                               });
        subscriptions.add(subscribe);
    }

    private void addComment()
    {
        // Body: rideId, the comment text, and one entry per category whose key is getLevelKey()
        // and whose value is its star count. E.g. categories keyed k1 and k2 rated 4 and 5 give
        // {rideId, commentContent, k1: 4, k2: 5}.
        Map<String, Object> data = new HashMap<>();
        data.put("rideId", rideId);
        data.put("commentContent", etContent.getText().toString());
        for (int i = 0; i < dataList.size(); i++)
        {
            CommentSetting data1 = dataList.get(i);
            // Index i pairs dataList with ratingBars; this holds because createNoCommentView added
            // the bars in dataList order.
            data.put(data1.getLevelKey(), ratingBars.get(i).getCountSelected());
        }

        // doOnSubscribe shows the loading dialog when the request starts. Dismissing that dialog
        // unbinds commentSub, which the listener reads at dismiss time, after the assignment here
        // has completed.
        commentSub = NetWorkManager.getYDApi().addComment(PostRequestBody.create(data))
                                   .compose(SchedulersCompat.<String>applyIoSchedulers())
                                   .doOnSubscribe(new Action0()
                                   {
                                       @Override
                                       public void call()
                                       {
                                           showLoadDialog(getString(R.string.mine_evaluation_commenting), new DialogInterface.OnDismissListener()
                                           {
                                               @Override
                                               public void onDismiss(DialogInterface dialog)
                                               {
                                                   unBindSub(commentSub);
                                               }
                                           });
                                       }
                                   })
                                   .subscribe(new BaseHttpResultSubscriber<String>()
                                   {
                                       @Override
                                       public void onSuccess(String result)
                                       {
                                           // The dialog is closed first, then the event lets
                                           // listeners react to the new comment; the activity
                                           // finishes only when the success toast is dismissed.
                                           dismissLoadDialog();
                                           RxBus.getDefault().post(new JourneyCommentEvent());
                                           showToastDialog(getString(R.string.mine_evaluation_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener()
                                           {
                                               @Override
                                               public void onDismiss(DialogInterface dialog)
                                               {
                                                   finish();
                                               }
                                           });
                                       }

                                       @Override
                                       public void _onError(ResultException e)
                                       {
                                           // On failure the dialog closes and an error toast is
                                           // shown, but the activity stays open with the input
                                           // intact so the user can submit again.
                                           dismissLoadDialog();
                                           showToastDialog(e);
                                       }
                                   });
        subscriptions.add(commentSub);
    }

}
