/*
 * Provides a process-wide bus that carries BizMtNotice objects from any thread to one subscriber
 * on the Android main thread. The private constructor builds a Flowable with a buffering
 * backpressure strategy and subscribes it at once. That stores the emitter, so post can push
 * notices that are later delivered in order on the main thread. Posting succeeds only while a
 * subscriber is set. A bare model is wrapped with type UNKNOWN.
 */
package com.zennoza.tm.tminner.mtcore;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.log.AppLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class BizRxBus {

    private final AppLogger logger = new AppLogger(BizRxBus.class.getSimpleName());

    private volatile static BizRxBus defaultInstance;
    /**
     * Assigned when the Flowable is subscribed, on the constructing thread, so a notice posted
     * right after the bus is made (SDKInitResult) is not dropped.
     */
    private FlowableEmitter<BizMtNotice> emitter;

    /**
     * Holds the single receiver; setSubscriber replaces any earlier one. While it is null, every
     * post returns false and the notice is not queued.
     */
    private IBizNotice subscriber = null;
    private BizRxBus() {
        Flowable.create(new FlowableOnSubscribe<BizMtNotice>() {

            @Override
            public void subscribe(
                    @NonNull FlowableEmitter<BizMtNotice> sourceEmitter)
                    throws Exception {
                // Serializing lets posts from several threads call onNext without overlapping
                // calls into the stream.
                emitter = sourceEmitter.serialize();
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BizMtNotice>() {
                    @Override
                    public void accept(
                            @NonNull BizMtNotice o)
                            throws Exception {
                        // The subscriber is checked again on the main thread because it may have
                        // been cleared after post queued the notice; such a notice is dropped.
                        if (subscriber != null && o != null) {
                            // Catching here keeps an exception thrown by the subscriber from
                            // ending the stream, so later posts still get through.
                            try {
                                subscriber.onBizNotice(o);
                            } catch (Exception e) {
                                logger.errorMessage("BizRxBus error" + e.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(
                            @NonNull Throwable throwable)
                            throws Exception {
                        // In RxJava, an error ends the stream; one thrown from onBizNotice is
                        // caught and logged above. After that the emitter reports cancelled, and
                        // every post returns false.
                        logger.errorMessage("BizRxBus error" + throwable.getMessage());
                    }
                });
    }

    /**
     * Double-checked locking on the volatile field ensures that only one bus, and so only one
     * stream, is created.
     */
    public static BizRxBus getDefault() {
        if (defaultInstance == null){
            synchronized (BizRxBus.class){
                if (defaultInstance == null) {
                    defaultInstance = new BizRxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Returns false without queuing unless a subscriber is set, the emitter exists and is not
     * cancelled, and the notice carries a model. Accepted notices wait in the buffer until the
     * main thread delivers them.
     */
    public boolean post(BizMtNotice bizNotice){
        if (subscriber != null && emitter != null && !emitter.isCancelled() &&
                bizNotice.getModel() != null){
            emitter.onNext(bizNotice);
            return true;
        }
        return false;
    }

    public void setSubscriber(IBizNotice bizSubscriber){
        this.subscriber = bizSubscriber;
    }
    public boolean post(AbstractModel bizNotice){
        // Wraps the model with type UNKNOWN, so the null-model check in the other overload still
        // applies.
        return post(new BizMtNotice(MessageType2.UNKNOWN,bizNotice));
    }
}
