/*
 * Bridges a Unity game to the EfunSDK singleton. Each public method takes plain values from the
 * game side, builds the matching SDK entity and hands it to EfunSDK.getInstance() along with the
 * stored activity or context. The entities cover login, logout, payment, push, sharing, phone
 * binding, tracking, web pages, invitations, customer service and the floating window. Results
 * come back later through anonymous callbacks, which report to the game by calling
 * Utils.Send2Unity with a message name and a short string payload such as "ok", "fail" or a JSON
 * text. The two fields are set once in the constructor: push calls use the context, and all other
 * SDK calls use the activity.
 */
package com.talnora.ctwin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunToast;
import com.talnora.interfaces.feature.share.util.EfunFacebookShare;
import com.talnora.interfaces.feature.share.util.EfunVKShare;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunPushEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.jalmevex.core.util.LogUtil;
import com.jalmevex.efun.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EfSDK {
	/**
	 * Activity passed to every non-push SDK call; it also owns the login dialog and the share
	 * toasts, and callbacks read it long after the method that registered them has returned.
	 */
	private Activity mActivity;
	/**
	 * Context handed only to the push-notification calls, including the two state queries.
	 */
	private Context context;

	/**
	 * Stores both references as given, with no null check.
	 */
	public EfSDK(Activity activity, Context context) {
		mActivity = activity;
		this.context = context;
	}

	/**
	 * Starts the SDK login flow; the outcome arrives later in onFinishLoginProcess rather than as
	 * a return value, and that callback may call this method again.
	 */
	public void Login() {
		LogUtil.i("begin login");
		EfunLoginEntity efunLoginEntity = new EfunLoginEntity(new OnEfunLoginListener() {

			@Override
			public void onFinishLoginProcess(LoginParameters params) {
				LogUtil.i("begin OnEfunLoginListener onFinishLoginProcess");
				// Comparing against the literal first means a null code never throws; it falls
				// through to the final else branch and sends the failure text followed by "null".
				if ("1101".equals(params.getCode())) {
					AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
					ab.setTitle("温馨提示");
					// With cancelable off, back press and outside touches do not close the dialog,
					// so the player must pick one of the two buttons.
					ab.setCancelable(false);
					ab.setMessage("确认退出游戏吗？");
					ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming closes the hosting activity instead of returning to
							// login.
							mActivity.finish();
						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Cancelling builds a brand-new login entity and listener, so each
							// cancel repeats the whole login request from the start.
							Login();
						}
					});
					ab.create().show();
				} else if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {

					// Codes 1000 and 1006 share one success path. The login parameters are
					// flattened into one JSON object with ten fixed keys, from "email" through
					// "userid", and sent as LoginResult.
					JSONStringer strigger = new JSONStringer();
					try {
						strigger.object().key("email").value(params.getEmailMsn()).key("fbid").value(params.getFbId()).key("logintype")
							.value(params.getLoginType()).key("region").value(params.getRegion()).key("sign")
							.value(params.getSign()).key("status").value(params.getStatus()).key("thirdplateid")
							.value(params.getThirdPlateId()).key("timestamp").value(params.getTimestamp()).key("usericonurl")
							.value(params.getUserIconUrl()).key("userid").value(params.getUserId()).endObject();
						Utils.Send2Unity("LoginResult", strigger.toString());
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtil.e("gather infomartion error %s %s", e.getMessage(), e.getStackTrace());
						Utils.Send2Unity("LoginException", e.getMessage());
					}
					LogUtil.i("end OnEfunLoginListener onFinishLoginProcess");
				} else {
					// Any other code, for example "2001", is sent as LoginException: the fixed
					// failure text with the code appended, ending in "code:2001".
					Utils.Send2Unity("LoginException", "登录失败 code:" + params.getCode());
				}

			}
		});
		efunLoginEntity.setShowNotice(true);
		EfunSDK.getInstance().efunLogin(mActivity, efunLoginEntity);
		LogUtil.i("end login");
	}

	/**
	 * Asks the SDK to log out. LogoutResult "ok" is sent from afterLogout; no failure message
	 * exists, so the game hears nothing unless afterLogout runs.
	 */
	public void Logout() {

		EfunLogoutEntity logoutEntity = new EfunLogoutEntity(new EfunLogoutListener() {
			@Override
			public void afterLogout() {
				Utils.Send2Unity("LogoutResult", "ok");
			}
		});
		EfunSDK.getInstance().efunLogout(mActivity, logoutEntity);
	}

	/**
	 * Starts a Google Play purchase. Every argument is passed through unchanged as a string, so
	 * values such as payStone "60" and payMoney "0.99" are not parsed or checked here, and the
	 * outcome arrives only through the callback.
	 */
	public void GooglePay(String userId, String serverCode, String roleId, String roleName, String roleLevel, String remark,
		String productId, String payStone, String payMoney) {
		LogUtil.i("begin GooglePay userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s productId %s payStone %s payMoney %s",
			userId, serverCode, roleId, roleName, roleLevel, remark, productId, payStone, payMoney);
		// 添加支付请求
		EfunPayEntity efunPayEntity = new EfunPayEntity(EfunPayType.PAY_GOOGLE, // 支付方式
			userId, // userid
			serverCode, // 服务器代码
			roleId, // 角色id
			roleName, // 角色名字
			roleLevel, // 角色等级
			remark, // 透传参数
			productId, // 产品id
			payStone, // 游戏币数量
			payMoney, // 充值金额
			new EfunPayCallBack() {
				// Both callbacks ignore the bundle, so the game receives only "ok" or "fail" under
				// GooglePayResult, with no order or error detail.
				@Override
				public void onPaySuccess(Bundle bundle) {
					LogUtil.i("GooglePaySuc");
					Utils.Send2Unity("GooglePayResult", "ok");
				}

				@Override
				public void onPayFailure(Bundle bundle) {
					LogUtil.e("GooglePayFail");
					Utils.Send2Unity("GooglePayResult", "fail");
				}

			});
		EfunSDK.getInstance().efunPay(mActivity, efunPayEntity);
		LogUtil.i("end GooglePay userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s productId %s payStone %s payMoney %s",
			userId, serverCode, roleId, roleName, roleLevel, remark, productId, payStone, payMoney);

	}

	/**
	 * Same flow and argument order as GooglePay. It differs only in the third-platform pay type
	 * and in reporting under WebPayResult, so the game can tell the two purchase paths apart.
	 */
	public void WebPay(String userId, String serverCode, String roleId, String roleName, String roleLevel, String remark,
		String productId, String payStone, String payMoney) {
		LogUtil.i("begin WebPay userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s productId %s payStone %s payMoney %s",
			userId, serverCode, roleId, roleName, roleLevel, remark, productId, payStone, payMoney);
		// 添加支付请求
		EfunPayEntity efunPayEntity = new EfunPayEntity(EfunPayType.PAY_THIRD_PLATFORM, // 支付方式
			userId, // userid
			serverCode, // 服务器代码
			roleId, // 角色id
			roleName, // 角色名字
			roleLevel, // 角色等级
			remark, // 透传参数
			productId, // 产品id
			payStone, // 游戏币数量
			payMoney, // 充值金额
			new EfunPayCallBack() {
				@Override
				public void onPaySuccess(Bundle bundle) {
					LogUtil.i("WebPaySuc");
					Utils.Send2Unity("WebPayResult", "ok");
				}

				@Override
				public void onPayFailure(Bundle bundle) {
					LogUtil.e("WebPayFail");
					Utils.Send2Unity("WebPayResult", "fail");
				}

			});
		EfunSDK.getInstance().efunPay(mActivity, efunPayEntity);
		LogUtil.i("end WebPay userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s productId %s payStone %s payMoney %s",
			userId, serverCode, roleId, roleName, roleLevel, remark, productId, payStone, payMoney);
	}

	/**
	 * Registers the role with the push service through efunRoleLogin. Nothing is stored in this
	 * class, so later push calls must pass the same role, server and user ids again.
	 */
	public void PushInit(String roleId, String serverCode, String userId) {

		LogUtil.i("begin PushInit roleId %s serverCode %s userId %s", roleId, serverCode, userId);
		// 设置角色信息
		EfunPushEntity entity = new EfunPushEntity.BuildLoginRole().setRoleId(roleId)// 设置角色id
			.setServerCode(serverCode)// 设置服务器代码
			.setUserId(userId)// 设置用户id
			.build();
		// 初始化角色信息
		EfunSDK.getInstance().efunRoleLogin(context, entity);
		LogUtil.i("end PushInit roleId %s serverCode %s userId %s", roleId, serverCode, userId);
	}

	/**
	 * Subscribes the role to the push topic named groupName. All four values go into one entity,
	 * and nothing is returned or reported back to the game.
	 */
	public void SetPushGroup(String roleId, String serverCode, String userId, String groupName) {
		LogUtil.i("begin SetPushGroup roleId %s serverCode %s userId %s groupName %s", roleId, serverCode, userId, groupName);
		// 设置推送主题
		EfunPushEntity group_entity = new EfunPushEntity.BuildActiveGroup().setRoleId(roleId).setServerCode(serverCode)// 设置服务器代码
			.setUserId(userId)// 用户id
			.setTopicName(groupName)// 主题名称
			.build();
		// 设置推送主题
		EfunSDK.getInstance().efunPushActiveGroup(context, group_entity);
		LogUtil.i("end SetPushGroup roleId %s serverCode %s userId %s groupName %s", roleId, serverCode, userId, groupName);
	}

	/**
	 * Returns the SDK's global push switch as the literal string "true" or "false" rather than a
	 * boolean.
	 */
	public String GetGlobalPushState() {
		boolean state = EfunSDK.getInstance().efunPushGlobalState(context);
		return state ? "true" : "false";
	}

	/**
	 * push is the new on/off state for the user's global notifications. The call is
	 * fire-and-forget, with no result message.
	 */
	public void SetGlobalPush(String userId, boolean push) {
		LogUtil.i("begin SetGlobalPush userId %s push %s", userId, push);
		// 触发推送
		EfunPushEntity global_state_entity = new EfunPushEntity.BuildTriggerGlobal().setNoticeState(push)// 触发提醒
			.setUserId(userId).build();
		// 触发推送
		EfunSDK.getInstance().efunPushTriggerGlobal(context, global_state_entity);
		LogUtil.i("end SetGlobalPush userId %s push %s", userId, push);
	}

	/**
	 * Builds a guild entity with only the identifying fields and asks the SDK synchronously for
	 * its state, which is returned as "true" or "false".
	 */
	public String GetGuildPushState(String guildId, String userId, String roleId, String serverCode) {
		// 查询公会推送状态
		EfunPushEntity guild_entity = new EfunPushEntity.BuildPushTriggerGuild().setGuildId(guildId)// 公会id
			.setUserId(userId)// 用户id
			.setRoleId(roleId) // 角色id
			.setServerCode(serverCode)// 服务器代码
			.build();
		boolean guildState = EfunSDK.getInstance().efunPushGuildState(context, guild_entity);
		return guildState ? "true" : "false";
	}

	/**
	 * Uses the same guild builder as GetGuildPushState but also sets quitGuild and notice. Per the
	 * builder comment, false means joining and true means leaving. Nothing is sent back to the
	 * game.
	 */
	public void SetGuildPush(String guildId, String userId, String roleId, String serverCode, Boolean quitGuild, boolean notice) {
		LogUtil.i("begin SetGuildPush guildId %s userId %s roleId %s serverCode %s quitGuild %s notice %s", guildId, userId, roleId, serverCode,
			quitGuild, notice);
		// 触发公会通知
		EfunPushEntity guild_build = new EfunPushEntity.BuildPushTriggerGuild().setGuildId(guildId)// 公会id
			.setUserId(userId)// 用户userId
			.setRoleId(roleId) // 角色id
			.setServerCode(serverCode)// 服务器代码
			.setQuitGuild(quitGuild)// 是否加入公会,false：表示加入公会,true：表示退出公会
			.setNoticeState(notice)// 是否需要通知
			.build();
		// 设置公会提示
		EfunSDK.getInstance().efunPushTriggerGuild(context, guild_build);
		LogUtil.i("end SetGuildPush guildId %s userId %s roleId %s serverCode %s quitGuild %s notice %s", guildId, userId, roleId, serverCode, quitGuild,
			notice);
	}

	/**
	 * Builds a local notification with no key and no wait time, so it carries no key that
	 * CancelPushLocal could name.
	 */
	public void PushLocalImme(String title, String content) {
		LogUtil.i("begin PushLocalImme title %s content %s", title, content);
		// 本地通知立即发送
		EfunPushEntity push = new EfunPushEntity.BuildPushScheduleLocal().setTitle(title)// 标题
			.setBody(content)// 内容
			.build();
		EfunSDK.getInstance().efunPushScheduleLocal(context, push);

		LogUtil.i("end PushLocalImme title %s content %s", title, content);
	}

	/**
	 * Schedules a local notification to fire seconds from now under key; for example, key "energy"
	 * with seconds 3600 fires an hour later. What a reused key does is left to the SDK.
	 */
	public void PushLocal(String key, String title, String content, int seconds) {
		LogUtil.i("begin PushLocal title %s content %s key %s seconds %s", title, content, key, seconds);
		// 本地通知等待多少秒发送
		EfunPushEntity push1 = new EfunPushEntity.BuildPushScheduleLocal().setKey(key)// 设置key
			.setTitle(title)// 设置标题
			.setBody(content)// 设置内容
			.setWaitTime(seconds)// 设置等待时间
			.build();
		EfunSDK.getInstance().efunPushScheduleLocal(context, push1);
		LogUtil.i("end PushLocal title %s content %s key %s seconds %s", title, content, key, seconds);

	}

	/**
	 * The entity holds only key, which must equal the key given to PushLocal for the notification
	 * being cancelled.
	 */
	public void CancelPushLocal(String key) {

		LogUtil.i("begin CancelPushLocal key %s", key);
		// 取消推送
		EfunPushEntity push2 = new EfunPushEntity.BuildPushScheduleLocal().setKey(key)// 设置要取消的key
			.build();
		EfunSDK.getInstance().efunPushCancelLocal(context, push2);

		LogUtil.i("end CancelPushLocal key %s", key);
	}

	/**
	 * language must be the exact name of an EfunLanguageEnum constant, case included. Otherwise
	 * Enum.valueOf throws IllegalArgumentException, or NullPointerException for null, and neither
	 * is caught here.
	 */
	public void SetLanguage(String language) {
		LogUtil.i("begin SetLanguage language %s", language);
		// 设置语言
		EfunSDK.getInstance().efunSetLanguage(mActivity, EfunLanguageEnum.valueOf(language));
		LogUtil.i("end SetLanguage language %s", language);
	}

	/**
	 * Opens the SDK's app-comment web page for the given role and reports CommentResult "ok" when
	 * the page finishes, whatever the player did there.
	 */
	public void AppComment(String roleId, String roleName, String serverCode, String roleLevel) {

		LogUtil.i("begin AppComment roleId %s roleName %s serverCode %s roleLevel %s", roleId, roleName, serverCode, roleLevel);
		EfunWebPageEntity entity = EfunWebPageEntity.getAppCommentEntity(roleId, roleName, serverCode, roleLevel, new EfunWebviewCallback() {

			@Override
			public void onFinish() {
				Utils.Send2Unity("CommentResult", "ok");
			}
		});
		EfunSDK.getInstance().efunOpenWebPage(mActivity, entity);
		LogUtil.i("end AppComment roleId %s roleName %s serverCode %s roleLevel %s", roleId, roleName, serverCode, roleLevel);
	}

	/**
	 * setRoleInfo takes roleId, roleName, roleLevel and vipLevel in that order, unlike the
	 * parameter list. The callback sends only the numeric type as text, so type 2 becomes "2", and
	 * it drops the object.
	 */
	public void MemberCenter(String userId, String serverCode, String serverName, String roleId, String roleName, String roleLevel, String vipLevel) {
		LogUtil.i("begin MemberCenter userId %s serverCode %s serverName %s roleId %s roleName %s roleLevel %s vipLevel %s", userId, serverCode,
			serverName, roleId, roleName, roleLevel, vipLevel);
		EfunMemberCenterEntity entity = new EfunMemberCenterEntity.MemberCenterBuilder().setUserId(userId)// 用户id
			.setRoleInfo(roleId, roleName, roleLevel, vipLevel)// 角色信息
			.setServerInfo(serverCode, serverName)// 服务器信息
			.setCenterCallback(new EfunMemberCenterCallback() {

				@Override
				public void onProcessFinished(int type, Object object) {
					Utils.Send2Unity("MemberCenterResult", "" + type);
				}
			}).build();
		EfunSDK.getInstance().efunMemberCenter(mActivity, entity);
		LogUtil.i("end MemberCenter userId %s serverCode %s serverName %s roleId %s roleName %s roleLevel %s vipLevel %s", userId, serverCode, serverName,
			roleId, roleName, roleLevel, vipLevel);
	}

	/**
	 * Asks whether the role already has a phone bound. The reply comes back under CheckBindResult
	 * as result and msg joined by a colon; for example, 0 and "x" give "0:x".
	 */
	public void CheckUserPhoneState(String roleId, String serverCode) {
		// 查询玩家是已经绑定手机
		LogUtil.i("begin CheckUserPhoneState roleId %s serverCode %s", roleId, serverCode);
		EfunBindEntity bindPhoneEntity = new EfunBindEntity.Builder().bindType(EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE).roleInfo(roleId, serverCode)
			.callback(new EfunBindCallback() {

				@Override
				public void onBindResult(int result, String msg) {
					Utils.Send2Unity("CheckBindResult", result + ":" + msg);
				}
			}).build();
		EfunSDK.getInstance().efunBind(mActivity, bindPhoneEntity);
		LogUtil.i("end CheckUserPhoneState roleId %s serverCode %s", roleId, serverCode);
	}

	/**
	 * Same builder and reply format as CheckUserPhoneState but with the BIND_PHONE type. The reply
	 * goes to BindResult instead, so the game can tell the two apart.
	 */
	public void BindPhone(String roleId, String serverCode) {
		LogUtil.i("begin BindPhone roleId %s serverCode %s", roleId, serverCode);
		EfunBindEntity bindPhoneEntity = new EfunBindEntity.Builder().bindType(EfunBindEntity.EfunBindingType.BIND_PHONE).roleInfo(roleId, serverCode)
			.callback(new EfunBindCallback() {

				@Override
				public void onBindResult(int result, String msg) {
					Utils.Send2Unity("BindResult", result + ":" + msg);
				}
			}).build();
		EfunSDK.getInstance().efunBind(mActivity, bindPhoneEntity);
		LogUtil.i("end BindPhone roleId %s serverCode %s", roleId, serverCode);

	}

	/**
	 * BitmapFactory.decodeFile returns null when the file is missing or not a decodable image, and
	 * that null goes into the one-element array unchanged.
	 */
	public void ShareFbLocalPic(String path) {
		LogUtil.i("begin ShareFbLocalPic path %s ", path);
		// 添加facebook本地图片分享请求
		EfunShareEntity efunShareEntity = EfunFacebookShare.getFBLocalPicShareEntity(new Bitmap[] { BitmapFactory.decodeFile(path) },
			new EfunShareCallback() {
				// Facebook share results reach ShareResult as "suc" or "fail", while the VK
				// methods below send "ok" on success under the same name, so the game must accept
				// both success strings.
				@Override
				public void onShareSuccess(Bundle bundle) {
					EfunToast.showS(mActivity, "onShareSuccess");
					Utils.Send2Unity("ShareResult", "suc");
				}

				@Override
				public void onShareFail(Bundle bundle) {
					EfunToast.showS(mActivity, "onShareFail");
					Utils.Send2Unity("ShareResult", "fail");
				}
			});
		EfunSDK.getInstance().efunShare(mActivity, efunShareEntity);
		LogUtil.i("end ShareFbLocalPic path %s ", path);
	}

	/**
	 * For getFBOnlineShareEntity, url is the link, pic the picture URL, content the caption and
	 * desctiption the description, in that order.
	 */
	public void ShareFbWebLink(String url, String pic, String content, String desctiption) {
		LogUtil.i("begin ShareFbWebLink url %s pic %s content %s description %s", url, pic, content, desctiption);
		String shareLinkUrl = url;
		String sharePictureUrl = pic;
		String shareCaption = content;
		String shareDescription = desctiption;

		// 添加facebook网络链接分享请求
		EfunShareEntity efunShareEntity = EfunFacebookShare.getFBOnlineShareEntity(shareLinkUrl, sharePictureUrl, shareCaption, shareDescription,
			new EfunShareCallback() {
				@Override
				public void onShareSuccess(Bundle bundle) {
					EfunToast.showS(mActivity, "onShareSuccess");
					Utils.Send2Unity("ShareResult", "suc");
				}

				@Override
				public void onShareFail(Bundle bundle) {
					EfunToast.showS(mActivity, "onShareFail");
					Utils.Send2Unity("ShareResult", "fail");
				}
			});
		EfunSDK.getInstance().efunShare(mActivity, efunShareEntity);
		LogUtil.i("end ShareFbWebLink url %s pic %s content %s description %s", url, pic, content, desctiption);
	}

	public void ShareVkLocalPic(String content, String description, String url) {

		// 获得vk的本地分享实体
		LogUtil.i("begin ShareVkLocalPic content %s description %s url %s", content, description, url);

		// The picture given to VK is built here rather than read from a path: 100 by 100 pixels in
		// ARGB_8888, filled with a single colour.
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.parseColor("#FF0000"));

		EfunShareEntity efunShareEntity = EfunVKShare.getVKLocalPicShareEntity(bitmap, content, description, url, new EfunShareCallback() {
			@Override
			public void onShareSuccess(Bundle bundle) {
				Toast.makeText(mActivity, "VK本地图片分享成功", Toast.LENGTH_SHORT).show();
				Utils.Send2Unity("ShareResult", "ok");
			}

			@Override
			public void onShareFail(Bundle bundle) {
				Toast.makeText(mActivity, "VK本地图片分享失败", Toast.LENGTH_SHORT).show();
				Utils.Send2Unity("ShareResult", "fail");
			}
		});
		EfunSDK.getInstance().efunShare(mActivity, efunShareEntity);
		LogUtil.i("end ShareVkLocalPic content %s description %s url %s", content, description, url);
	}

	public void ShareVkWebPic(String picUrl, String content, String description, String url) {
		LogUtil.i("begin ShareVkLocalPic picUrl %s content %s description %s url %s", picUrl, content, description, url);
		// Same as ShareVkLocalPic except that the picture is passed as picUrl; the results go to
		// ShareResult as "ok" or "fail".
		EfunShareEntity efunShareEntity = EfunVKShare.getVKOnlinePicShareEntity(picUrl, content, description, url, new EfunShareCallback() {
			@Override
			public void onShareSuccess(Bundle bundle) {
				Toast.makeText(mActivity, "VK本地图片分享成功", Toast.LENGTH_SHORT).show();
				Utils.Send2Unity("ShareResult", "ok");
			}

			@Override
			public void onShareFail(Bundle bundle) {
				Toast.makeText(mActivity, "VK本地图片分享失败", Toast.LENGTH_SHORT).show();
				Utils.Send2Unity("ShareResult", "fail");
			}
		});
		EfunSDK.getInstance().efunShare(mActivity, efunShareEntity);
		LogUtil.i("end ShareVkLocalPic picUrl %s content %s description %s url %s", picUrl, content, description, url);
	}

	/**
	 * Copies each top-level key of a JSON object into a Bundle as a string and never returns null.
	 * For example, {"lv":"5","map":"a"} gives lv="5" and map="a".
	 */
	private Bundle GetBundle(String json) {
		Bundle bundle = null;
		try {
			JSONObject obj = new JSONObject(json);
			bundle = new Bundle();
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				bundle.putString(key, obj.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.e("parse json error {0} {1}", e.getMessage(), e.getStackTrace());
		}
		if (bundle == null) {
			bundle = new Bundle();
		}
		return bundle;
	}

	/**
	 * Sends a tracking event named evt with role, server and user info. json becomes the extra
	 * data through GetBundle, so a malformed json string still sends the event, just with empty
	 * extras.
	 */
	public void SendEvent(String evt, String roleId, String roleNme, String roleLevel, String serverCode, String serverName, String userId, String json) {
		LogUtil.i(
			"begin SendEvent evt %s roleId %s roleName %s roleLevel %s serverCode %s serverName %s userId %s json %s",
			evt, roleId, roleNme, roleLevel, serverCode, serverName, userId, json);

		Bundle bundle = GetBundle(json);
		EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder(evt).setRoleInfo(roleId, roleNme, roleLevel)
			.setServerInfo(serverCode, serverName).setTrackingChannel(126).setUserId(userId)
			.setExtraData(bundle).build();
		EfunSDK.getInstance().efunTrackEvent(mActivity, trackingEventEntity);
		LogUtil.i(
			"end SendEvent evt %s roleId %s roleName %s roleLevel %s serverCode %s serverName %s userId %s json %s",
			evt, roleId, roleNme, roleLevel, serverCode, serverName, userId, json);
	}

	/**
	 * Opens url in the SDK web view; opCode is not used to open the page and is only echoed back
	 * when it closes.
	 */
	public void OpenUrl(String url, String opCode) {
		LogUtil.i("begin openUrl url %s", url);
		EfunWebPageEntity webPageEntity = EfunWebPageEntity.getWebPageEntityWithUrl(url, new EfunWebviewCallback() {
			@Override
			public void onFinish() {
				// The reply JSON is built by String.format; for example, url "a" and opCode "7"
				// give {"url":"a","code":"7"} under AfterCloseUrl.
				Utils.Send2Unity("AfterCloseUrl", String.format("{\"url\":\"%s\",\"code\":\"%s\"}", url, opCode));
			}
		});
		EfunSDK.getInstance().efunOpenWebPage(mActivity, webPageEntity);
		LogUtil.i("end openUrl url %s", url);
	}

	public void Invitation(EfunInvitationType inviteType, String userId, String serverCode, String roleId, String roleName, String roleLevel,
		String inviteMessage) {
		LogUtil.i("begin Invitation inviteType %s userId %s serverCode %s roleId %s roleName %s roleLevel %s inviteMessage %s",
			inviteType, userId, serverCode, roleId, roleName, roleLevel, inviteMessage);
		EfunInvitationEntity efunInvitationEntity = EfunInvitationEntity.getInviteFriendsEntity(EfunInvitationType.EFUN_INVITE_FACEBOOK, null,
			"xxx", "xxxx", new EfunInviteCallBack() {

				// The bundle is ignored: a short toast is shown and InvitationResult "ok" is
				// always sent.
				@Override
				public void onResult(Bundle bundle) {
					EfunToast.showS(mActivity, "onCloseInvite");
					Utils.Send2Unity("InvitationResult", "ok");
				}
			});
		EfunSDK.getInstance().efunInvitation(mActivity, efunInvitationEntity);
		LogUtil.i("end Invitation inviteType %s userId %s serverCode %s roleId %s roleName %s roleLevel %s inviteMessage %s",
			inviteType, userId, serverCode, roleId, roleName, roleLevel, inviteMessage);
	}

	public void CustomerService(String userId, String serverCode, String roleId, String roleName, String roleLevel, String serverName, String remark,
		String vipLevel) {
		LogUtil.i(
			"begin CustomerService userId %s serverCode %s roleId %s roleName %s roleLevel %s serverName %s remark %s vipLevel %s",
			userId, serverCode, roleId, roleName, roleLevel, serverName, remark, vipLevel);
		// The entity takes serverName right after serverCode and remark last, unlike this method's
		// parameter order, so edits must keep this mapping.
		EfunCustomerServiceEntity entity = new EfunCustomerServiceEntity(userId, serverCode, serverName, roleId, roleName, roleLevel, vipLevel, remark);
		EfunSDK.getInstance().efunCustomerService(mActivity, entity);
		LogUtil.i(
			"end CustomerService userId %s serverCode %s roleId %s roleName %s roleLevel %s serverName %s remark %s vipLevel %s",
			userId, serverCode, roleId, roleName, roleLevel, serverName, remark, vipLevel);
	}

	public void ShowFloatWindow(String userId, String serverCode, String roleId, String roleLevel, String roleName, String remark) {
		LogUtil.i("begin ShowFloatWindow userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s", userId, serverCode, roleId, roleName,
			roleLevel, remark);
		// The parameters take roleLevel before roleName, but EfunPlatformEntity receives roleName
		// before roleLevel; callers must follow the method's order.
		EfunPlatformEntity entity = new EfunPlatformEntity(userId, serverCode, roleId, roleName, roleLevel, remark);
		EfunSDK.getInstance().efunShowPlatform(mActivity, entity);
		LogUtil.i("end ShowFloatWindow userId %s serverCode %s roleId %s roleName %s roleLevel %s remark %s", userId, serverCode, roleId, roleName,
			roleLevel, remark);
	}

	public void DestroyFloatWindow() {
		LogUtil.i("begin DestroyFloatWindow");
		// Needs only the stored activity, the same one ShowFloatWindow passed to efunShowPlatform.
		EfunSDK.getInstance().efunDestoryPlatform(mActivity);
		LogUtil.i("end DestroyFloatWindow");
	}
}
