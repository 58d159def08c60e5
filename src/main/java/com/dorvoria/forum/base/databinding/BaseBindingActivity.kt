/*
 * Sets an activity's content from a data-binding layout, gets the screen's view model from the
 * subclass's second generic argument, and hands that view model to the layout. onCreate runs the
 * binding setup first, then the optional slide-back setup, then the subclass's initData, so
 * initData can already use binding and viewModel.
 */
package com.dorvoria.forum.base.databinding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.dorvoria.forum.base.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var binding: V

    var viewModelId: Int = 0

    lateinit var viewModel: VM

    abstract fun initVariableId(): Int

    abstract fun getLayoutId(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBinding()
        if (!closeSlideBack()) {
            setSlideBack()
        }
        initData(savedInstanceState)
    }

    abstract fun closeSlideBack(): Boolean

    override fun onPreDestroyCleanup() {
    }

    override fun onRestoreState(savedViewState: Bundle?) {

    }


    fun initDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = initViewModel()
        // viewModelId is filled in only by initViewModel on the line above, so this order must
        // stay; the id names the layout variable that receives the view model.
        binding.setVariable(viewModelId, viewModel)
        binding.lifecycleOwner = this  //让ViewDataBinding包含的LiveData 感知组件生命周期
    }

    /**
     * Reads the concrete class's generic superclass: for a class extending
     * BaseBindingActivity<FooBinding, FooViewModel>, index 1 is FooViewModel. A class whose direct
     * superclass is not parameterized gets BaseViewModel instead.
     */
    fun initViewModel() : VM {
        // 在onCreate中初始化
        this.viewModelId = initVariableId()
        // 获取实现类的泛型对象
        var type = javaClass.genericSuperclass
        var vmClass: Class<BaseViewModel>
        if(type is ParameterizedType) {
            vmClass = type.actualTypeArguments[1] as Class<BaseViewModel>
        }else {
            vmClass = BaseViewModel::class.java
        }
        return ViewModelProviders.of(this).get(vmClass) as VM
    }

}
