/*
 * Shows a user avatar in a Fresco view, with a stack of badge images drawn as the background of an
 * ImageView laid over it. Avatar URLs go to ImageLoader. Badge URLs are downloaded one after
 * another on the IO dispatcher inside a GlobalScope coroutine, merged into a LayerDrawable and set
 * on the main thread. badgeJob holds the latest badge load so setIcons can cancel it before
 * starting another. initAttributes runs from init and fills every lateinit view field, so every
 * other method depends on it having finished.
 */
package com.dorvoria.forum.wedgit

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorvoria.forum.R
import app.common.log.Logger
import lib.core.util.StringUtils
import lib.core.image.util.ImageLoader
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class LayerIconsAvatar @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr) {

    lateinit var sdAvatar: SimpleDraweeView
    var hierarchy: GenericDraweeHierarchy? = null
    lateinit var ivLayerIcons: ImageView
    /** The badge load still running, cancelled when the badges are set again or cleared. */
    var badgeJob: Job? = null



    init {
        initAttributes(attrs)
    }


    fun initAttributes(attrs: AttributeSet?) {
        // Indices are positions in the styleable array: 0 is round-as-circle (default true), 2 is
        // the placeholder and 3 the failure image, and both images fall back to the default avatar
        // icon.
        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.LayersIconsAvatar)

        val dimension = typedArray.getInt(1, 500)
        var defAvatarId =
            typedArray.getResourceId(2, R.mipmap.icon_default_avatar)
        val defFailedId =
            typedArray.getResourceId(3, R.mipmap.icon_default_avatar)
        val isCircle = typedArray.getBoolean(0, true)
        typedArray.recycle()
        val layView = LayoutInflater.from(ctx).inflate(R.layout.layout_layer_icon_avatar, this, true)
        sdAvatar = layView.findViewById<View>(R.id.sd_avatar) as SimpleDraweeView
        GenericDraweeHierarchyBuilder(ctx.resources)
        // The view's own hierarchy is edited in place: the placeholder shows until ImageLoader's
        // image arrives, the failure image shows if loading fails, and new images fade in over 500
        // ms.
        hierarchy = sdAvatar.hierarchy
        hierarchy?.setPlaceholderImage(defAvatarId)
        hierarchy?.setFailureImage(defFailedId)
        hierarchy?.setRoundingParams(RoundingParams().apply {
            roundAsCircle = isCircle
        })
        hierarchy?.setFadeDuration(500)
        sdAvatar.hierarchy = hierarchy
        ivLayerIcons = layView.findViewById<View>(R.id.iv_layer_icons) as ImageView
        // Lets the children draw past this layout's bounds instead of being clipped.
        clipChildren = false
    }

   fun setLayerIconsVisible(isVisible: Boolean) {
       if (ivLayerIcons == null) return
       if(isVisible) {
           ivLayerIcons.visibility = View.VISIBLE
       }else {
           ivLayerIcons.visibility = View.GONE
       }
   }

    fun setAvatarAndIcons(avatarUrl: String?, badges: List<String>?) {
        setUserAvatar(avatarUrl)
        setIcons(badges)
    }

    fun setAvatarIconsWithClick(avatarUrl: String?, badges: List<String>?, listener: View.OnClickListener) {
        setUserAvatar(avatarUrl)
        setIcons(badges)
        setOnClickListener(listener)
    }

    fun clearLayerBackground() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ivLayerIcons.setBackgroundDrawable(null)
        }else {
            ivLayerIcons.background = null
        }
    }

    suspend fun getInterDrawable(url: String?):Drawable =
        //采用异步协程获取
            withContext(Dispatchers.IO) {//协程运行的线程，网络请求一般采用子线程执行
            //要注意处理的是耗时操作线程不要在主线程执行
            if (!url.isNullOrEmpty()) {
                val request: Request = Request.Builder().url(url).build()
                val bitmap = try {
                    val bitmapStream =
                        OkHttpClient().newCall(request).execute().body()// 返回网络图片流
                    // decodeStream returns null when the data cannot be decoded; use closes the
                    // response.
                    bitmapStream?.use { BitmapFactory.decodeStream(it.byteStream()) }
                } catch (e: IOException) {
                    // A timeout or an unreachable host leaves the layer blank, as undecodable
                    // data does.
                    null
                }
                // With a null bitmap this drawable draws nothing but still takes a layer, so layer
                // positions keep matching URL positions.
                BitmapDrawable(ctx.resources, bitmap)
            }else {
                // A null or empty URL gives a transparent layer rather than an error.
                ColorDrawable(ctx.resources.getColor(R.color.transparent))
            }
        }



    fun setLayerBgs(ivLayerView: View, urls: List<String>?) {

            if (!urls.isNullOrEmpty()) {
                // No dispatcher is given, so the coroutine starts on Dispatchers.Default. Each
                // download waits for the previous one, so total time is the sum of all of them. A
                // null or empty list starts nothing and leaves badgeJob and the background
                // unchanged.
                badgeJob = GlobalScope.launch {//协程里面只有背景是主线程
                    val drawables = mutableListOf<Drawable>()
                    //将所有url 解析成Drawable 存放到列表
                    for (iconUrl in urls) {
                        val drawable = getInterDrawable(iconUrl)
                        drawables.add(drawable)
                    }
                    //然后根据drawable 列表 构建layer-list 添加到 imageView背景， 在协程里面执行的画也是有效果
                    val layerDrawable = LayerDrawable(drawables.toTypedArray()).apply {
                        if(drawables.size> 1) {
                            setLayerInset(1, 0, 0, 1, 1)
                        }
                    }
                    // Only the background assignment is guarded; getInterDrawable turns a failed
                    // download into a blank layer.
                    try {
                        Logger.d("LayerIconsAvatar", Thread.currentThread().name)
                        // Views may only be changed on the main thread. A cancelled badgeJob
                        // throws at its next suspension point, so a superseded load never reaches
                        // this assignment.
                        withContext(Dispatchers.Main) {
                            ivLayerView.background = layerDrawable
                        }

                    }catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
            }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    fun setIcons(badges: List<String>?) {
        // Cancelling first keeps an older, slower load from overwriting the new badges. A blocking
        // download already in progress still finishes, but its result is dropped.
        badgeJob?.cancel()
        if (!badges.isNullOrEmpty()) {
                setLayerBgs(ivLayerIcons, badges)
        }else {
            Logger.e("LayerIconsAvatar", "badges为空，无头像标签")
            clearLayerBackground()
        }
    }

    fun setUserAvatar(url: String?) {
        // An empty URL returns quietly and keeps the current image, while the Uri overload logs an
        // error.
        if(StringUtils.isEmpty(url)) return
        setUserAvatar(Uri.parse(url))
    }

    fun setUserAvatar(resId: Int) {
        sdAvatar.setImageResource(resId)
    }

    /**
     * 用户头像
     */
    fun setUserAvatar(uri: Uri?) {
        if(uri == null || StringUtils.isEmpty(uri.toString())) {
            Logger.e("LayerIconsAvatar", "头像地址为空")
            return
        }
        ImageLoader.load(sdAvatar, uri)
    }



}
