/*
 * Fragment counterpart of the binding activity: it inflates the layout through data binding, then
 * attaches a view model taken from the subclass's second generic argument once the base
 * onCreateView has returned. initDataBinding runs in every onCreateView, so each new view gets the
 * variable and lifecycle owner again. ViewModelProviders keeps handing back the same
 * fragment-scoped view model.
 */
package com.dorvoria.forum.base.databinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.dorvoria.forum.base.BaseFragment
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment() {

    lateinit var binding: V

    lateinit var viewModel: VM

    var viewModelId: Int = 0

    abstract fun initVariableId(): Int

    override fun createBindingView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, layoutID, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        handleState = false // databing viewModel ,不处理state
        // apply runs after super returns, so binding must already be assigned by then, since
        // initDataBinding reads it without a check.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            initDataBinding()
        }
    }


    fun initDataBinding() {
        viewModel = initViewModel()
        binding.setVariable(viewModelId, viewModel)
        // The view's lifecycle, not the fragment's: a view destroyed on the back stack stops its
        // binding's observers while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Index 1 of the direct superclass's type arguments is the view model class. A subclass that
     * does not directly extend a parameterized type falls back to BaseViewModel.
     */
    fun initViewModel(): VM {
        viewModelId = initVariableId()
        // 获取实现类的泛型对象

        val type = javaClass.genericSuperclass
        val vmClass: Class<BaseViewModel>
        if (type is ParameterizedType) {
            vmClass = type.actualTypeArguments[1] as Class<BaseViewModel>
        } else {
            vmClass = BaseViewModel::class.java
        }
        return ViewModelProviders.of(this).get(vmClass) as VM
    }

}
