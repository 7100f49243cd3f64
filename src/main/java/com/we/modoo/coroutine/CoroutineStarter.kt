@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.we.modoo.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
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
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = completion.context
            // The value returned here is restored in the finally block, so it is put back even
            // when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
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
        completion: ScopeCoroutine<in T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
        } catch (e: Throwable) {
            // The thrown exception is wrapped in CompletedExceptionally so it reaches
            // makeCompletingOnce like a normal result.
            CompletedExceptionally(e)
        }

        return if (result == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            when (val state = completion.makeCompletingOnce(result)) {
                // A COMPLETING_WAITING_CHILDREN state is reported to the caller as COROUTINE_SUSPENDED.
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> {
                    val cause = state.cause
                    val frame = completion.uCont
                    // The cause goes through recoverStackTrace only when stack-trace recovery is on and the
                    // frame is a CoroutineStackFrame; otherwise it is thrown unchanged.
                    throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverStackTrace(cause, frame) else cause
                }
                else -> state.unboxState()
            }
        }
    }


    /**
     * Like [startUndispatchedOrReturn], but an exception that this coroutine itself raised
     * does not replace the block's own result.
     */
    public fun <T, R> startUndispatchedOrReturnIgnoreTimeout(
        completion: ScopeCoroutine<in T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        return if (result == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            when (val state = completion.makeCompletingOnce(result)) {
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> {
                    val exception = state.cause
                    // Raised by this coroutine itself: the block's own result is used instead.
                    if (exception is TimeoutCancellationException && exception.coroutine === completion) {
                        // When the block itself failed, its own exception is thrown instead of the
                        // timeout; otherwise its raw result is returned without unboxing.
                        if (result is CompletedExceptionally) {
                            val cause = result.cause
                            val frame = completion.uCont
                            throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverStackTrace(cause, frame) else cause
                        } else result
                    } else {
                        // Any other exception is thrown, as in startUndispatchedOrReturn.
                        val frame = completion.uCont
                        throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverStackTrace(exception, frame) else exception
                    }
                }
                else -> state.unboxState()
            }
        }

    }
}
