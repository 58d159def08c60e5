/*
 * Builds requests for the profile page. fetchItemById and fetchItemsByOffset put a type and an id
 * or offset into a fastjson JSONObject for the inherited sendRequest. The other four methods fill
 * a HashMap body and enqueue a UserService call obtained from ApiClient.getInstance(), with the
 * result going to the given QfCallback. Optional keys are left out of the map rather than sent
 * empty, so which fields the server gets depends on flags, ids or a type code.
 */
package app.net.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.my.EditInfoEntity;
import com.dorvoria.forum.entity.my.OpenRedPacketEntity;
import com.dorvoria.forum.entity.my.PhotoBackEntity;
import com.dorvoria.forum.entity.my.ResultUploadAvatarEntity;

import app.api.UserService;
import core.common.account.user.UserDataUtils;
import app.core.net.ApiClient;
import app.net.base.BaseRequest;
import app.net.http.RequestCallback;
import app.net.http.path.ApiPaths;

import java.util.HashMap;
import java.util.Map;

/**
 * 资料页http请求类.
 */
public class ProfileRequest<T> extends BaseRequest<T> {

    /**
     * Differs from fetchItemsByOffset only in the id key and the ApiPaths target; both values are
     * sent as given.
     */
    public void fetchItemById(final int type, final String id, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            data.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(ApiPaths.ITEM_BY_ID, data, requestCallback);
    }

    /**
     * The offset travels as a String, so its format is up to the caller.
     */
    public void fetchItemsByOffset(final int type, final String offset,
                                   final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("offset", offset);
            data.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(ApiPaths.ITEMS_BY_OFFSET, data, requestCallback);
    }

    /**
     * 领取红包
     *
     * @param userEnvelopeId 用户红包id，大于0时才提交
     * @param envelopId      红包id
     * @param source         来源
     * @param scheme         scheme
     * @param callback       回调
     */
    public void consumeEnvelope(int userEnvelopeId, int envelopId, String source, String scheme, QfCallback<BaseEntity<OpenRedPacketEntity.RedPacketContentEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Example: a userEnvelopeId of 0 or -1 leaves user_envelope_id out, so the body holds
            // only envelop_id, source and scheme; a value of 12 adds user_envelope_id=12.
            if (userEnvelopeId > 0) {
                map.put("user_envelope_id", userEnvelopeId);
            }
            map.put("envelop_id", envelopId);
            map.put("source", source);
            map.put("scheme", scheme);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map becomes the @Body of consumeRedPacket, which posts to evnelope/consume.
        ApiClient.getInstance().create(UserService.class)
                .consumeRedPacket(map)
                .enqueue(callback);
    }

    /**
     * 编辑资料
     *
     * @param withDeclaration    为 true 时提交宣言
     * @param withAudio          为 true 时提交语音
     * @param editInfoEntity     编辑信息
     * @param callback           回调
     */
    public void editProfile(boolean withDeclaration, boolean withAudio, EditInfoEntity editInfoEntity, QfCallback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            // photo_del_ids and sync_avatar are always put, even when the entity returns null. A
            // null editInfoEntity throws here and is caught, so an empty map is still sent.
            map.put("photo_del_ids", editInfoEntity.getPhoto_del_ids());//删除的图片id
            map.put("sync_avatar", editInfoEntity.getSync_avatar());//是否同步头像
            // If getPhotos() returns null, the NullPointerException is caught below and the
            // request goes out without this and every later key. An empty list leaves the photos
            // key out entirely.
            if (editInfoEntity.getPhotos().size() > 0) {
                JSONArray photoArray = new JSONArray();
                // The photos are copied one by one into a fastjson JSONArray, keeping their list
                // order.
                for (int i = 0; i < editInfoEntity.getPhotos().size(); i++) {
                    photoArray.add(editInfoEntity.getPhotos().get(i));
                }
                map.put("photos", photoArray);//照片
            }

            // Audio is sent only when withAudio is true, and declaration only when
            // withDeclaration is true. Otherwise those keys are absent.
            if (withAudio) {
                map.put("audio", editInfoEntity.getAudio());//语音
            }

            if (withDeclaration) {
                map.put("declaration", editInfoEntity.getDeclaration());//宣言
            }
            // The remaining profile fields are put on every call, whatever the two flags are.
            map.put("gender", editInfoEntity.getGender());//性别
            map.put("birthday", editInfoEntity.getBirthday());//生日
            map.put("height", editInfoEntity.getHeight());//身高
            map.put("weight", editInfoEntity.getWeight());//体重
            map.put("education", editInfoEntity.getEducation());//学历
            map.put("job", editInfoEntity.getJob());//行业
            map.put("income", editInfoEntity.getIncome());//收入
            map.put("want_gender", editInfoEntity.getWant_gender());//想认识的性别
            map.put("house", editInfoEntity.getHouse());//房
            map.put("car", editInfoEntity.getCar());//车
            map.put("marital_status", editInfoEntity.getMarital_status());//婚姻状况
            map.put("privacy_status", editInfoEntity.getPrivacy_status());//隐私状态

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the map as the body of meet/edit through editMeet.
        ApiClient.getInstance().create(UserService.class)
                .editMeet(map)
                .enqueue(callback);
    }

    /**
     * 上传头像
     */
    public void updateAvatar(String userId, String avatar, QfCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        // The caller supplies userId here, unlike updateProfileField, and isDefaultAvatar is
        // always 0 on this path.
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("user_id", userId);
            map.put("avatar", avatar);
            map.put("isDefaultAvatar", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shares updateUser (user/update) with updateProfileField, which uses the same response
        // type.
        ApiClient.getInstance().create(UserService.class)
                .updateUser(map)
                .enqueue(callback);
    }

    /**
     * 更新签名、性别或生日
     */
    public void updateProfileField(int type, String change, QfCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from UserDataUtils, and these two puts sit outside the try, so they
        // are present even if a later put throws.
        String userId = UserDataUtils.getInstance().getUserId();
        map.put("user_id", userId);
        map.put("isDefaultAvatar", 0);
        // Example: type 3 with change "x" sends user_id, isDefaultAvatar=0 and sign="x". Any type
        // other than 2, 3 or 4 sends only user_id and isDefaultAvatar. Gender is sent as the
        // String given here.
        try {
            // 2-性别，3-签名，4-生日
            if (3 == type) {
                map.put("sign", change);
            } else if (2 == type) {
                map.put("gender", change);
            } else if (4 == type) {
                map.put("birthday", change);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Enqueued whatever the type, so an unknown type still posts a request that carries no
        // changed field.
        ApiClient.getInstance().create(UserService.class)
                .updateUser(map)
                .enqueue(callback);
    }
}
