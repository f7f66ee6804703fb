/*
 * Adapts list item callbacks that receive a plain RecyclerView.ViewHolder to ViewBinding hooks.
 * Each overridden callback casts the holder to BindingViewHolder, runs the superclass handling,
 * then passes the holder's binding to an open no-op hook that subclasses override. Holders come
 * from createViewHolder, which inflates the subclass binding and wraps it, so every cast expects a
 * holder made there.
 */
package adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterHooks
import com.mikepenz.fastadapter.binding.BindingViewHolder
import items.AbstractAdapterItem

abstract class BindingAdapter : AbstractAdapterItem(), AdapterHooks {
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
		// The cast throws ClassCastException for any holder not created as a BindingViewHolder.
		bindViewHolder(holder as BindingViewHolder<*>)
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		attachViewHolder(holder as BindingViewHolder<*>)
	}

	override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) {
		recycleViewHolder(holder as BindingViewHolder<*>)
	}

	override fun onBindViewHolderWithPayloads(
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		bindViewHolderWithPayloads(holder as BindingViewHolder<*>, payloads)
	}

	open fun onBindBinding(binding: ViewBinding) {}

	abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

	open fun bindViewHolder(holder: BindingViewHolder<*>) {
		// The superclass binding runs first, so the hook sees the holder after the base item has
		// handled it.
		super.onBindViewHolder(holder)
		onBindBinding(holder.binding)
	}

	open fun bindWithPayloads(binding: ViewBinding, payloads: List<Any>) {}

	open fun bindViewHolderWithPayloads(
		holder: BindingViewHolder<*>,
		payloads: List<Any>
	) {
		super.onBindViewHolderWithPayloads(holder, payloads)
		bindWithPayloads(holder.binding, payloads)
	}

	open fun onRecycleBinding(binding: ViewBinding) {}

	open fun recycleViewHolder(holder: BindingViewHolder<*>) {
		super.onFailedToRecycleView(holder)
		onRecycleBinding(holder.binding)
	}

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
		val inflater = LayoutInflater.from(parent.context)
		// The subclass picks the layout, and wrapViewHolder, which may also be overridden, turns
		// the binding into the returned holder.
		val viewBinding = inflateBinding(inflater, parent)
		return wrapViewHolder(viewBinding)
	}

	open fun wrapViewHolder(viewBinding: ViewBinding): BindingViewHolder<*> {
		return BindingViewHolder(viewBinding)
	}

	open fun onAttachBinding(binding: ViewBinding) {}

	open fun attachViewHolder(holder: BindingViewHolder<*>) {
		super.onViewRecycled(holder)
		onAttachBinding(holder.binding)
	}
}
