package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.my.MyAssetBalanceEntity;
import com.dorvoria.forum.entity.my.MyRewardBalanceEntity;
import com.dorvoria.forum.entity.wallet.AddressAreaEntity;
import com.dorvoria.forum.entity.wallet.BindThirdEntity;
import com.dorvoria.forum.entity.wallet.CreateOrderEntity;
import com.dorvoria.forum.entity.wallet.MyAssetBalanceDetailEntity;
import com.dorvoria.forum.entity.wallet.MyShippingAddressEntity;
import com.dorvoria.forum.entity.wallet.MyWalletDetailEntity;
import com.dorvoria.forum.entity.wallet.MyWithdrawalEntity;
import com.dorvoria.forum.entity.wallet.NewAccountRechargeInfoEntity;
import com.dorvoria.forum.entity.wallet.NewGoldInfoEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 钱包部分的请求service
 */
public interface WalletService {

    /**
     * 修改第三方平台账号
     */
    @POST("user/change-platform-account")
    Call<BaseEntity<String>> changePlatformAccount(@Body Map<String, Object> map);

    /**
     * 充值首页
     */
    @GET("wallet/charge-index")
    Call<BaseEntity<NewAccountRechargeInfoEntity>> getChargeIndex();

    /**
     * 获取地区
     */
    @FormUrlEncoded
    @POST("address/get-areas")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getAreas(@Field("id") int cityId);

    /**
     * 充值
     *
     * @param amount 选择充值的额度
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Call<BaseEntity<NewAccountRechargeInfoEntity>> rechargeAmount(@Field("amount") float amount);

    /**
     * 校验短信验证码
     */
    @POST("user/verify-my-phone-code")
    Call<BaseEntity<String>> verifyPhoneCode(@Body Map<String, Object> map);

    /**
     * 获取收货地址列表
     */
    @GET("address/list")
    Call<BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>>> getAddressList();

    /**
     * 发送短信验证码
     *
     * @param code    图形验证码
     * @param sessKey 中间值
     * @param type    类型
     */
    @FormUrlEncoded
    @POST("user/send-my-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Field("code") String code,
                                            @Field("sessKey") String sessKey, @Field("type") int type);

    /**
     * 我的奖励金
     *
     * @param type 类型
     * @param page 分页
     */
    @GET("reward/my-list")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardList(@Query("type") int type, @Query("page") int page);

    /**
     * 购买金币
     *
     * @param gold 金币数
     */
    @FormUrlEncoded
    @POST("wallet/buy-gold")
    Call<BaseEntity<Integer>> buyGold(@Field("gold") int gold);

    /**
     * 获取已绑定的平台账号
     */
    @GET("user/platform-account")
    Call<BaseEntity<BindThirdEntity.BindThirdData>> getPlatformAccount();

    /**
     * 购买会员
     */
    @FormUrlEncoded
    @POST("meet/vip-buy")
    Call<BaseEntity<Integer>> buyVip(@Field("type") int type, @Field("num") int num);

    /**
     * 金币充值界面
     */
    @GET("wallet/gold-index")
    Call<BaseEntity<NewGoldInfoEntity>> getGoldIndex();

    /**
     * 我的余额
     */
    @GET("wallet/cash-index")
    Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> getCashIndex();

    /**
     * 编辑地址
     *
     * @param aid        地址id
     * @param is_default 是否是默认地址
     * @param province   省份
     * @param city       城市
     * @param area       区
     */
    @FormUrlEncoded
    @POST("address/modify")
    Call<BaseEntity<String>> modifyAddress(@Field("aid") int aid, @Field("name") String name,
                                           @Field("mobile") String mobile, @Field("is_default") int is_default, @Field("province") String province,
                                           @Field("city") String city, @Field("area") String area, @Field("detail") String detail);

    /**
     * 设置支付密码
     *
     * @param key 密码
     */
    @FormUrlEncoded
    @POST("wallet/set-payment-key")
    Call<BaseEntity<String>> setPaymentKey(@Field("key") String key);

    /**
     * 我的余额---提现
     *
     * @param amt     amt
     * @param key     key
     * @param type    提现账户类型
     * @param account 提现账号
     * @param name    户名
     */
    @FormUrlEncoded
    @POST("wallet/cash-apply")
    Call<BaseEntity<String>> applyCash(@Field("amt") float amt, @Field("key") String key,
                                       @Field("type") int type, @Field("account") String account,
                                       @Field("name") String name);

    /**
     * 我的资产列表
     *
     * @param type 余额类型
     * @param page 分页
     */
    @GET("wallet/bill-list")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getBillList(@Query("type") int type, @Query("page") int page);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/change-pwd")
    Call<BaseEntity<String>> changePassword(@Field("old_pwd") String old_pwd,
                                            @Field("new_pwd") String new_pwd);

    /**
     * 请求资产详情
     *
     * @param id 资产id
     */
    @GET("wallet/bill-info")
    Call<BaseEntity<MyAssetBalanceDetailEntity>> getBillInfo(@Query("id") int id);

    /**
     * 设置默认地址
     *
     * @param aid 地址id
     */
    @FormUrlEncoded
    @POST("address/set-default")
    Call<BaseEntity<String>> setDefaultAddress(@Field("aid") int aid);

    /**
     * 添加地址
     *
     * @param name       收货人姓名
     * @param mobile     电话
     * @param province   省份
     * @param is_default 是否是默认地址
     * @param city       城市
     * @param area       区
     * @param detail     详细地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Call<BaseEntity<String>> addAddress(@Field("name") String name, @Field("mobile") String mobile,
                                        @Field("province") String province, @Field("is_default") int is_default,
                                        @Field("city") String city, @Field("area") String area, @Field("detail") String detail);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("payment/create-for-js")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createOrder(@Field("json") String json);

    /**
     * 删除地址
     *
     * @param aid 地址id
     */
    @FormUrlEncoded
    @POST("address/delete")
    Call<BaseEntity<String>> deleteAddress(@Field("aid") int aid);

    /**
     * 根据省份获取城市
     *
     * @param id 省份id
     */
    @FormUrlEncoded
    @POST("address/get-cities")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getCities(@Field("id") int id);

    /**
     * 我的余额界面内容
     */
    @GET("wallet/account")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletAccount();

    /**
     * 获取全国省份
     */
    @GET("address/get-provinces")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getProvinces();
}
