package com.we.modoo.coroutine

import com.we.modoo.jg.c3
import com.we.modoo.jg.f0
import com.we.modoo.jg.l2
import com.we.modoo.jg.v0
import com.we.modoo.og.c0
import com.we.modoo.og.w
import com.we.modoo.og.x
import com.we.modoo.uf.e
import com.we.modoo.uf.h
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public object CoroutineStarter {
    /**
     * Runs the block in the current thread under the completion's context and resumes the
     * completion with its result unless the block suspended.
     */
    public fun <R, T> startCoroutine(
        block: suspend R.() -> T, receiver: R, completion: Continuation<T>
    ) {
        // The block and every resume below go through actualCompletion, never the raw completion.
        val actualCompletion = h.a(completion)
        val value = try {
            val context = completion.context
            // The value returned here is restored in the finally block, so it is put back even
            // when the block throws.
            val oldValue = c0.c(context, null)
            try {
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
            } finally {
                c0.a(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // When the block suspends, it resumes the completion itself later, so nothing is resumed
        // here.
        if (value !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resumeWith(Result.success(value as T))
        }
    }

    /**
     * Runs the block in the current thread and returns its completed state,
     * or COROUTINE_SUSPENDED if it has not completed yet.
     */
    public fun <T, R> startUndispatchedOrReturn(
        completion: w<in T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
        } catch (e: Throwable) {
            // The thrown exception is wrapped in f0 so it reaches completion.e0 like a normal
            // result.
            f0(e)
        }

        return if (result == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            when (val state = completion.e0(result)) {
                // An l2.b state is reported to the caller as COROUTINE_SUSPENDED.
                l2.b -> COROUTINE_SUSPENDED
                is f0 -> {
                    val cause = state.b
                    val frame = completion.c_3
                    // The cause goes through x.a only when v0.d() is true and the frame is an e;
                    // otherwise it is thrown unchanged.
                    throw if (v0.d() && frame is e) x.a(cause, frame) else cause
                }
                else -> l2.h(state)
            }
        }
    }


    /**
     * Like [startUndispatchedOrReturn], but an exception that this coroutine itself raised
     * does not replace the block's own result.
     */
    public fun <T, R> startUndispatchedOrReturnIgnoreTimeout(
        completion: w<in T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
        } catch (e: Throwable) {
            f0(e)
        }
        return if (result == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            when (val state = completion.e0(result)) {
                l2.b -> COROUTINE_SUSPENDED
                is f0 -> {
                    val exception = state.b
                    // Raised by this coroutine itself: the block's own result is used instead.
                    if (exception is c3 && exception.a === completion) {
                        // When the block itself failed, its own exception is thrown instead of the
                        // c3; otherwise its raw result is returned without passing through l2.h.
                        if (result is f0) {
                            val cause = result.b
                            val frame = completion.c_3
                            throw if (v0.d() && frame is e) x.a(cause, frame) else cause
                        } else result
                    } else {
                        // Any other exception is thrown, as in startUndispatchedOrReturn.
                        val frame = completion.c_3
                        throw if (v0.d() && frame is e) x.a(exception, frame) else exception
                    }
                }
                else -> l2.h(state)
            }
        }

    }
}
