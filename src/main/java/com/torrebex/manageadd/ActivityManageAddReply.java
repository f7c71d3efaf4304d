/*
 * Shows one conversation about a listing: a header card with the opening message and its sender's
 * contact details, a scrolling list of replies, and a field for sending a new reply. onCreate
 * calls getData, manageView and getMessageLIst in that order, because manageView reads the
 * propertyId that getData sets and the fetch fills the adapter that manageView creates. The screen
 * opens in one of two modes: with a non-empty "notpropid" extra the header stays hidden until the
 * reply-list response supplies the parent message, otherwise the serialized "messagedata" extra
 * fills the header at once. The shared field data then feeds the request bodies of both the list
 * fetch and replyMessage, and the single progress overlay is shown while either request is in
 * flight.
 */
package com.torrebex.manageadd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Templates;
import com.torrebex.volley.Requestsetup;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as the click listener for both the toolbar back area and the send button, which onClick
 * tells apart by view id.
 */
public class ActivityManageAddReply extends AppCompatActivity implements View.OnClickListener {

  @BindView(R.id.manageaddreply_recyclerView)
  RecyclerView replyList;

  @BindView(R.id.commontoolbar_backparent)
  RelativeLayout backParent;

  @BindView(R.id.commontoolbar_titleTv)
  TextView titleTv;

  @BindView(R.id.manageaddreply_profileImg)
  ImageView profileImg;

  @BindView(R.id.manageaddreply_nameTv)
  TextView nameTv;

  @BindView(R.id.manageaddreply_messageTV)
  TextView messageTv;

  @BindView(R.id.manageaddreply_propertyTv)
  TextView propnameTv;

  @BindView(R.id.manageaddreply_propertydetailTv)
  TextView propdetailTv;

  @BindView(R.id.manageaddreply_dayTv)
  TextView daysTv;

  @BindView(R.id.manageaddreply_progressbarparent)
  RelativeLayout mainProgress;

  @BindView(R.id.manageaddreply_nocontentView)
  RelativeLayout noContentView;

  @BindView(R.id.manageaddreply_messageField)
  EditText messageField;

  @BindView(R.id.manageaddreply_sendBtn)
  ImageView sendImg;

  @BindView(R.id.manageaddreply_parent)
  LinearLayout parentView;

  public Context context;
  private VolleySingleton volleySingleton;
  private AdapterManageAddReply adapterManageAddReply;
  /**
   * Parent message of the thread, taken from the intent extra or from the list response;
   * setInitialView, the list request body and the reply request body all read it.
   */
  private ResponseAddMessageData data;
  /**
   * An empty string marks intent mode; getData resets a null or empty extra to "", so the
   * equals("") checks elsewhere never see null.
   */
  private String propertyId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_add_reply);
    ButterKnife.bind(this);
    context = this;
    volleySingleton = VolleySingleton.getInstance();
    // Only warns; the fetch below is still sent, and its failure is handled by the request's error
    // listener.
    if (!Templates.isInternetConnected(context)) {
      Templates.showSnackBar(context, getString(R.string.internet_noconnnection), replyList,
              false, false);
    }
    getData();
    manageView();
    getMessageLIst();
  }

  /**
   * Each extra lookup sits in a try so that a bad extra leaves the defaults in place; when
   * "notpropid" is present, "messagedata" is not read at all and data stays null until the list
   * response arrives.
   */
  private void getData() {
    try {
      propertyId = getIntent().getStringExtra("notpropid");
    } catch (Exception e) {
    }
    if (TextUtils.isEmpty(propertyId)) {
      propertyId = "";
      try {
        data = (ResponseAddMessageData) getIntent().getExtras().getSerializable("messagedata");
      } catch (Exception e) {
      }
    }
  }

  /**
   * Every missing field is shown as empty text rather than "null". The contact line joins the two
   * values: email E and phone P give "E | P", phone only gives "P", email only gives "E", and
   * neither leaves the line blank.
   */
  private void setInitialView(ResponseAddMessageData data) {
    nameTv.setText(data.getName() != null ? data.getName() : "");
    messageTv.setText(data.getMessage() != null ? data.getMessage() : "");
    daysTv.setText(data.getNotificationTime() != null ? data.getNotificationTime() : "");
    propnameTv.setText(data.getProperty_title() != null ? data.getProperty_title() : "");
    String email = data.getEmail() != null ? data.getEmail() : "";
    String phone = data.getMobile() != null ? data.getMobile() : "";
    String finalDeatail = "";
    if (!email.equals("")) {
      finalDeatail = finalDeatail + email;
    }
    if (!phone.equals("")) {
      if (!finalDeatail.equals(""))
        finalDeatail = finalDeatail + " | " + phone;
      else
        finalDeatail = phone;
    }
    propdetailTv.setText(finalDeatail);
    // The image is requested only for a non-empty URL; otherwise profileImg keeps what the layout
    // gives it. All four loading callbacks are empty, so a failed load is not reported.
    if (!TextUtils.isEmpty(data.getProfile_pic())) {
      Appcontroller.imageLoader.displayImage(data.getProfile_pic(), profileImg, Appcontroller.options, new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
      });
    }
  }

  private void manageView() {
    backParent.setOnClickListener(this);
    titleTv.setText(getString(R.string.heading_messages));
    sendImg.setOnClickListener(this);
    messageField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any text, even spaces, switches to the selected icon; onClick trims before sending, so a
        // spaces-only message shows the selected icon but is never posted.
        if (charSequence.toString().equalsIgnoreCase("")) {
          sendImg.setImageResource(R.drawable.ic_messagesend_icon);
        } else
          sendImg.setImageResource(R.drawable.ic_messagesendselected_icon);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    // In property-id mode the header card is hidden here because data is still null; the list
    // response fills and reveals it.
    if (propertyId.equals("")) {
      setInitialView(data);
    } else {
      parentView.setVisibility(View.GONE);
    }
    replyList.setLayoutManager(new LinearLayoutManager(context));
    // The adapter starts empty and is filled later by refreshList when a "200" list response
    // arrives.
    ArrayList<ResponseAddReplyData> responseAddReplyData = new ArrayList<>();
    adapterManageAddReply = new AdapterManageAddReply(context, responseAddReplyData);
    replyList.setAdapter(adapterManageAddReply);
  }

  public void getMessageLIst() {
    // Cleared before every fetch so an earlier "202" empty state does not outlive a later
    // successful load.
    noContentView.setVisibility(View.GONE);
    if (!Templates.isInternetConnected(context)) {
      Templates.showSnackBar(context, getString(R.string.internet_noconnnection), noContentView,
              false, false);
    }
    loaderVisible();
    StringRequest replyListRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/reply_details",
            new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                try {
                  ResponseAddReply responseAddReply = Appcontroller.getGsonObject().fromJson(response, ResponseAddReply.class);
                  if (responseAddReply != null) {
                    // Property-id mode: the header, and the message that a reply answers, come
                    // from the response, not from the intent.
                    if (!propertyId.equals("")) {
                      data = responseAddReply.getParent_message_details();
                      setInitialView(data);
                      parentView.setVisibility(View.VISIBLE);
                    }
                    // "200" replaces the list with message_details, "202" shows the empty view,
                    // "201" shows the server's status text, and any other code shows the generic
                    // error.
                    if (responseAddReply.getResponsecode().equalsIgnoreCase("200")) {
                      ArrayList<ResponseAddReplyData> responseList = responseAddReply.getMessage_details();
                      adapterManageAddReply.refreshList(responseList);
                    } else if (responseAddReply.getResponsecode().equalsIgnoreCase("202")) {
                      noContentView.setVisibility(View.VISIBLE);
                    } else if (responseAddReply.getResponsecode().equalsIgnoreCase("201")) {
                      Templates.showSnackBar(context, responseAddReply.getStatus(), noContentView,
                              false, false);
                    } else {
                      Templates.showSnackBar(context, getString(R.string.somethingwrong), noContentView,
                              false, false);
                    }
                  }
                } catch (Exception e) {
                }
                // Placed after the catch so the overlay is hidden even when parsing the response
                // throws.
                loaderGone();
              }
            }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        loaderGone();
        try {
          // Only timeouts and lost connections produce a toast; other Volley errors just hide the
          // overlay.
          if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
        }
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        return VolleySingleton.setCommonHeader();
      }

      @Override
      protected Map<String, String> getParams() {
        // Volley calls this while building the body, so it sees the current mode: the parent
        // message's query id in intent mode, the property id otherwise.
        return propertyId.equals("") ? Requestsetup.manageAdReply(data.getQuery_id()) : Requestsetup.manageAdReply(propertyId);
      }
    };
    // With a 6000 ms start, up to 4 retries and Volley's backoff of timeout plus timeout times
    // 1.5, the attempts wait about 6000, 15000, 37500, 93750 and 234375 ms.
    replyListRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));
    VolleySingleton.getInstance().addToRequestQueue(context, replyListRequest, "replylist");
  }

  /**
   * Unlike the list fetch, sends nothing while offline and only shows the snackbar.
   */
  public void replyMessage(final String message) {
    if (!Templates.isInternetConnected(context)) {
      Templates.showSnackBar(context, getString(R.string.internet_noconnnection), noContentView,
              false, false);
    } else {
      loaderVisible();
      StringRequest replyMessageRequest = new StringRequest(Request.Method.POST, "https://www.listings.example/api/users/reply_post", new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          try {
            ResponseAddReplySend responseAddReplySend = Appcontroller.getGsonObject().fromJson(response, ResponseAddReplySend.class);
            if (responseAddReplySend != null) {
              if (responseAddReplySend.getResponsecode().equalsIgnoreCase("200")) {
                // On success the field is cleared and the hint restored before the returned
                // new_message is appended to the adapter, so no manual reload of the list is
                // needed.
                messageField.setText("");
                messageField.setHint(getString(R.string.addreply_typemessagehint));
                noContentView.setVisibility(View.GONE);
                Templates.showSnackBar(context, responseAddReplySend.getStatus(), noContentView,
                        false, false);
                adapterManageAddReply.addMessage(responseAddReplySend.getNew_message(), replyList);
              } else if (responseAddReplySend.getResponsecode().equalsIgnoreCase("201")) {
                Templates.showSnackBar(context, responseAddReplySend.getStatus(), noContentView,
                        false, false);
              } else if (responseAddReplySend.getResponsecode().equalsIgnoreCase("204")) {
                // The cast holds because context is this activity, assigned in onCreate.
                Templates.sessionOut((Activity) context, responseAddReplySend.getStatus());
              } else {
                Templates.showSnackBar(context, getString(R.string.somethingwrong), noContentView,
                        false, false);
              }
            }
          } catch (Exception e) {
          }
          loaderGone();
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          loaderGone();
          try {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
              Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
          }
        }
      }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
          return VolleySingleton.setCommonHeader();
        }

        @Override
        protected Map<String, String> getParams() {
          // Sends the whole parent message along with the text and the stored "userid" preference,
          // which falls back to "" when no value is saved.
          return Requestsetup.replyMessage(data, message, Appcontroller.getPref().getString("userid", ""));
        }
      };
      // The post stores a reply, so it is sent once: no retry after a timeout.
      replyMessageRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.5f));
      VolleySingleton.getInstance().addToRequestQueue(context, replyMessageRequest, "replymessage");
    }
  }

  private void loaderVisible() {
    try {
      // The try keeps a late response from throwing if the overlay view is no longer bound.
      mainProgress.setVisibility(View.VISIBLE);
    } catch (Exception e) {
    }
  }

  private void loaderGone() {
    try {
      mainProgress.setVisibility(View.GONE);
    } catch (Exception e) {
    }
  }

  @Override
  public void onClick(View view) {
    // Runs before the id switch, so the keyboard also closes when the back area is tapped.
    Templates.hideKeyBoard(context, view);
    switch (view.getId()) {
      case R.id.commontoolbar_backparent:
        finish();
        // Applied after finish so the screen leaves with the left-to-right slide.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        break;
      case R.id.manageaddreply_sendBtn:
        String message = messageField.getText().toString().trim();
        // The trimmed text is what gets sent, so surrounding spaces never reach the server.
        if (!message.equals("")) {
          replyMessage(message);
        }
        break;
    }
  }

  /**
   * Only calls super, so the system back key closes the screen without the slide animation that
   * the toolbar back area applies.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
