/*
 * Wraps the ad service's HTTP calls (fetching an ad for a space, registering the device as a
 * member to obtain a uuid, and reporting clicks) and converts server entities into the app's ad
 * models. locateAndRequest takes one location fix, stores it in the shared
 * province/city/district/longitude/latitude fields and passes it to requestRenvoVex, which
 * registers the member and caches the returned uuid in MyApplication. requestAd and
 * reportClickEvent read that cached uuid, so registration is expected to run first, and
 * reportClickEvent sends nothing while the uuid is empty. When no umid is available, registration
 * is retried through a Handler every ten seconds, up to ten times, reusing the stored location.
 */
package app.renvovex

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.api.RenvoVexApi
import app.callback.ResultCallback2
import app.db.LocationHelper
import app.forum.common.util.json.JsonUtils
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.dorvoria.forum.MyApplication
import com.dorvoria.forum.entity.GdtAdEntity
import com.dorvoria.forum.entity.QfAdEntity
import com.dorvoria.forum.entity.renvovex.AdContentEntity
import com.dorvoria.forum.entity.renvovex.RenvoVexBaseEntity
import com.dorvoria.forum.entity.renvovex.RenvoVexUuidEntity
import com.dorvoria.forum.entity.renvovex.SmartRenvoVexEntity
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity
import core.common.account.user.UserDataUtils
import app.common.log.Logger
import app.core.net.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RenvoVexUtils {

    private const val TAG = "RenvoVexUtils"
    /**
     * Location from the first fix of the latest locateAndRequest call. onFailed leaves these
     * untouched, so delayed retries resend whatever was stored last, or empty strings if no fix
     * ever arrived.
     */
    private var province = ""
    private var city = ""
    private var district = ""
    private var longitude = ""
    private var latitude = ""
    /**
     * Message code that RetryCallback checks, so only messages posted by requestRenvoVex trigger a
     * retry.
     */
    private val RETRY_WHAT = 1001
    /**
     * Incremented only by RetryCallback; requestRenvoVex schedules another retry only while this
     * is below 10.
     */
    private var retryCount = 0
    /**
     * Created lazily on the first umid miss and bound to the Looper of the thread making that
     * call, so that thread must have a Looper.
     */
    private var retryHandler: Handler? = null

    @Synchronized
    fun requestAd(adSpaceId: Int, adType: Int, adListener: AdListener?) {
        val renvoVexApi = ApiClient.getInstance().create(RenvoVexApi::class.java)
        val siteId = MyApplication.getSiteId()
        val uuid = MyApplication.getRenvoVexUuid()

        renvoVexApi.viewRenvoVex(siteId, adSpaceId, adType, uuid)
            .enqueue(object : Callback<RenvoVexBaseEntity<AdContentEntity>> {
                override fun onFailure(
                    call: Call<RenvoVexBaseEntity<AdContentEntity>>,
                    t: Throwable
                ) {
                    adListener?.onLoadFailed()
                    Logger.e(tag, t.message)
                }

                override fun onResponse(
                    call: Call<RenvoVexBaseEntity<AdContentEntity>>,
                    response: Response<RenvoVexBaseEntity<AdContentEntity>>
                ) {
                    // A null body, as Retrofit gives for a non-2xx status, and a body whose data
                    // is null both fall through to onEmpty.
                    if (response.body() != null) {
                        response.body()?.data?.let {
                            adListener?.onAdLoaded(it)
                            // Leaves onResponse here so onEmpty is not also called for a loaded
                            // ad.
                            return
                        }
                    }
                    adListener?.onEmpty()
                }
            })
    }

    /**
     * 将数据转为业务类型数据，支持QfAdEntity(500)和GdtAdEntity(501)
     */
    @Synchronized
    fun parseAdEntity(smartRenvoVexEntity: SmartRenvoVexEntity?): Any? {
        smartRenvoVexEntity ?: return null
        // The module JSON is read from smartRenvoVexEntity.retry. Any type other than 500 or 501
        // returns null.
        var moduleItem = JsonUtils.fromJson<ModuleItemEntity>(
            smartRenvoVexEntity.retry,
            ModuleItemEntity::class.java
        )
        var adEntity: Any? = null
        moduleItem?.let {
            // For module JSON with type 500, data is parsed as QfAdEntity; a type such as 502
            // matches no branch and adEntity stays null.
            when (it.type) {
                500 -> {
                    adEntity = JsonUtils.parseObject(it.data, QfAdEntity::class.java)
                }
                501 -> {
                    adEntity = JsonUtils.parseObject(it.data, GdtAdEntity::class.java)
                }
            }
        }

        return adEntity
    }

    /**
     * Returns null unless both inputs are present; otherwise it fills a fresh QfAdEntity by
     * copying fields, renaming link_url to direct, title to name and publisher_avatar to
     * source_icon.
     */
    @Synchronized
    fun convertToQfAd(
        smartRenvoVexEntity: SmartRenvoVexEntity?,
        adContentEntity: AdContentEntity?
    ): QfAdEntity? {
        smartRenvoVexEntity ?: return null
        adContentEntity ?: return null

        var qfAdEntity = QfAdEntity()
        qfAdEntity.let {
            it.ad_id = adContentEntity.ad_id
            it.ad_type = adContentEntity.ad_type
            it.attach = adContentEntity.attach
            it.desc = adContentEntity.desc
            it.direct = adContentEntity.link_url
            // expire_at, start_at, full_screen and time come from smartRenvoVexEntity; every other
            // field comes from adContentEntity.
            it.expire_at = smartRenvoVexEntity.expire_at
            it.start_at = smartRenvoVexEntity.start_at
            it.full_screen = smartRenvoVexEntity.full_screen
            it.name = adContentEntity.title
            // show_tag feeds both show_ad and show_pass_type, so "1" sets each to 1. An empty tag
            // leaves both at QfAdEntity's defaults, and a non-numeric tag makes toInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(adContentEntity.show_tag)) {
                it.show_ad = adContentEntity.show_tag.toInt()
                it.show_pass_type = adContentEntity.show_tag.toInt()
            }
            it.source_icon = adContentEntity.publisher_avatar
            it.time = smartRenvoVexEntity.time
        }

        return qfAdEntity
    }


    val tag: String
        get() = TAG

    /**
     * 此方法只负责定位和请求，数据处理由调用者完成
     */
    @Synchronized
    fun locateAndRequest(
        client: LocationClient,
        callback: ResultCallback2?
    ) {
        val locationHelper = LocationHelper()
        var firstResult = true
        locationHelper.locate(client, object : LocationHelper.LocationListener {
            override fun onReceiveLocation(location: BDLocation) {
                //确保只在第一次定位结果返回时发起一次请求，不可重复请求
                if (firstResult) {
                    province = location.province ?: ""
                    city = location.city ?: ""
                    district = location.district ?: ""
                    // Coordinates are kept as the Double's text; a longitude of 116.4 is stored as
                    // "116.4".
                    longitude = "" + location.longitude
                    latitude = "" + location.latitude
                    requestRenvoVex(
                        province, city, district, longitude, latitude, callback
                    )
                    // firstResult is local to each locateAndRequest call, so every call still gets
                    // its own first-result request.
                    firstResult = false


                }
            }

            // This path has no firstResult check, so each onFailed call sends its own registration
            // with empty location. It also leaves the stored fields as they were.
            override fun onFailed() {
                //如果一次定位都没有，使用空的位置信息发起请求
                requestRenvoVex(
                    "", "", "", "", "", callback
                )

            }
        })
    }

    /**
     * Not synchronized itself; it runs from locateAndRequest's location callbacks and from
     * RetryCallback. onStart is always sent before onError or onSuccess.
     */
    private fun requestRenvoVex(
        province: String,
        city: String,
        district: String,
        longitude: String,
        latitude: String,
        callback: ResultCallback2?
    ) {
        callback?.onStart()
        if (TextUtils.isEmpty(MyApplication.getUmid())) {
            // Trace: the first miss schedules retry one; RetryCallback raises retryCount before
            // calling back here, so the tenth retry sees 10 and schedules nothing more. The
            // original callback gets onError right away, while retries pass a null callback and
            // report to no one.
            if (retryCount < 10) {
                if (retryHandler == null) {
                    retryHandler = Handler(RetryCallback)
                }
                retryHandler?.sendEmptyMessageDelayed(RETRY_WHAT, 10 * 1000)//延迟10秒尝试重新注册
            }
            callback?.onError(Throwable("no umid"))
            return
        }
        val renvoVexApi = ApiClient.getInstance().create(RenvoVexApi::class.java)
        val siteId = MyApplication.getSiteId()
        val sex = UserDataUtils.getInstance().sex
        val uid = UserDataUtils.getInstance().uid
        val phone = UserDataUtils.getInstance().phone
        val birthday = UserDataUtils.getInstance().birthday
        val unionId = 2
        val umid = MyApplication.getUmid()
        val phoneBrand = DeviceUtil.getPhoneType()

        renvoVexApi.registerRenvoVexMember(
            siteId,
            uid,
            sex,
            phone,
            birthday,
            unionId,
            umid,
            phoneBrand,
            province,
            city, district, longitude, latitude
        )
            .enqueue(object : Callback<RenvoVexBaseEntity<RenvoVexUuidEntity>> {
                override fun onResponse(
                    call: Call<RenvoVexBaseEntity<RenvoVexUuidEntity>>,
                    response: Response<RenvoVexBaseEntity<RenvoVexUuidEntity>>
                ) {
                    if (response.body() != null) {
                        val contentEntity = response.body()!!.data
                        if (contentEntity != null) {
                            if (contentEntity.uuid.isNotEmpty()) {
                                //如果不为空，则更新本地缓存
                                MyApplication.setRenvoVexUuid(contentEntity.uuid)
                            }
                        }
                        // onSuccess receives the cached uuid, not the response's. If the server
                        // sends an empty uuid or null data, the previously stored value, possibly
                        // empty, is passed instead.
                        callback?.onSuccess(MyApplication.getRenvoVexUuid())
                    } else {
                        callback?.onError(Throwable("body is null"))
                    }
                }

                override fun onFailure(
                    call: Call<RenvoVexBaseEntity<RenvoVexUuidEntity>>,
                    t: Throwable
                ) {
                    callback?.onError(t)
                }
            });

    }

    /*
     * 点击事件上报
     */
    @Synchronized
    fun reportClickEvent(adId: Int, adSpaceId: Int, adType: Int) {
        // Nothing is sent until registration has stored a uuid. Both outcomes are only logged, and
        // no caller is notified.
        val uuid = MyApplication.getRenvoVexUuid()
        val siteId = MyApplication.getSiteId()
        if (TextUtils.isEmpty(uuid)) {
            return
        }

        val renvoVexApi = ApiClient.getInstance().create(RenvoVexApi::class.java)
        renvoVexApi.hitRenvoVex(
            siteId, adId, adSpaceId, adType, MyApplication.getRenvoVexUuid()
        ).enqueue(object : Callback<RenvoVexBaseEntity<Void>> {
            override fun onResponse(
                call: Call<RenvoVexBaseEntity<Void>>,
                response: Response<RenvoVexBaseEntity<Void>>
            ) {
                Logger.debug(tag, "点击事件发送成功")
            }

            override fun onFailure(call: Call<RenvoVexBaseEntity<Void>>, t: Throwable) {
                Logger.debug(tag, t.message)
            }
        })
    }

    /**
     * Runs on retryHandler's Looper thread. Returning false lets the Handler also run its own
     * handleMessage after this one.
     */
    object RetryCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == RETRY_WHAT) {
                retryCount++
                requestRenvoVex(
                    province, city, district, longitude, latitude, null
                )
            }
            return false
        }

    }

    /**
     * Receives requestAd's outcome. onAdLoaded is only called with non-null data, even though its
     * parameter is nullable.
     */
    interface AdListener {
        fun onAdLoaded(adContentEntity: AdContentEntity?)
        fun onLoadFailed()
        fun onEmpty()
    }


}
