package com.inet.api.iws.services.knobstick;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.handlers.AsyncHandler;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickResult;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickResult;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.SendKnobstickResult;
import com.inet.api.iws.services.knobstick.model.UpdateKnobstickStatusRequest;

import java.util.concurrent.Future;

/**
 * Interface for accessing KnobstickServiceAsync.
 *
 */

public interface KnobstickServiceAsync extends KnobstickService {

  /**
   * Create and send an internal and/or email and/or attachment and/or im Knobstick (an internal notification) to
   * designated recipients.
   *
   * @param sendKnobstickRequest Container for the necessary parameters to execute the SendKnobstick service method on
   *        KnobstickService
   * @return Result Result returned from calling SendKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing of SendKnobstickResult
   */
  public Future<SendKnobstickResult> sendKnobstickAsync(SendKnobstickRequest sendKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Create and send an internal and/or email and/or attachment and/or im Knobstick (an internal notification) to
   * designated recipients.
   *
   * @param sendKnobstickRequest Container for the necessary parameters to execute the SendKnobstick service method on
   *        KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @return Result Result returned from calling SendKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing of SendKnobstickResult
   */
  public Future<SendKnobstickResult> sendKnobstickAsync(SendKnobstickRequest sendKnobstickRequest,
      AsyncHandler<SendKnobstickRequest, SendKnobstickResult> asyncHandler)
      throws AuthClientException, AuthServiceException;

  /**
   * Send a Knobstick to recipients. The Knobstick will be considered should also be received by them.
   *
   * @param deliverKnobstickRequest Container for the necessary parameters to execute the DeliverKnobstick service
   *        method on KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future of Void
   */
  public Future<Void> deliverKnobstickAsync(DeliverKnobstickRequest deliverKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Send a Knobstick to recipients. The Knobstick will be considered should also be received by them.
   *
   * @param deliverKnobstickRequest Container for the necessary parameters to execute the DeliverKnobstick service
   *        method on KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future of Void
   */
  public Future<Void> deliverKnobstickAsync(DeliverKnobstickRequest deliverKnobstickRequest,
      AsyncHandler<DeliverKnobstickRequest, Void> asyncHandler)
      throws AuthClientException, AuthServiceException;

  /**
   * Check the sending status of a Knobstick.
   *
   * @param checkSendKnobstickStatusRequest Container for the necessary parameters to execute the
   *        CheckSendKnobstickStatus service method on KnobstickService
   * @return Result Result returned from calling CheckSendKnobstickStatus methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing CheckSendKnobstickStatusResult
   */
  public Future<CheckSendKnobstickStatusResult>
      checkSendKnobstickStatusAsync(CheckSendKnobstickStatusRequest checkSendKnobstickStatusRequest)
          throws AuthClientException, AuthServiceException;

  /**
   * Check the sending status of a Knobstick.
   *
   * @param checkSendKnobstickStatusRequest Container for the necessary parameters to execute the
   *        CheckSendKnobstickStatus service method on KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @return Result Result returned from calling CheckSendKnobstickStatus methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing CheckSendKnobstickStatusResult
   */
  public Future<CheckSendKnobstickStatusResult>
      checkSendKnobstickStatusAsync(CheckSendKnobstickStatusRequest checkSendKnobstickStatusRequest,
          AsyncHandler<CheckSendKnobstickStatusRequest, CheckSendKnobstickStatusResult> asyncHandler)
              throws AuthClientException, AuthServiceException;

  /**
   * Get a listing of any unread Knobsticks past a given date/timestamp/value.
   *
   * @param receiveKnobstickRequest Container for the necessary parameters to execute the ReceiveKnobstick service
   *        method on KnobstickService
   * @return Result Result returned from calling ReceiveKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing ReceiveKnobstickResult
   */
  public Future<ReceiveKnobstickResult>
      receiveKnobsticksAsync(ReceiveKnobstickRequest receiveKnobstickRequest)
          throws AuthClientException, AuthServiceException;

  /**
   * Get a listing of any unread Knobsticks past a given date/timestamp/value.
   *
   * @param receiveKnobstickRequest Container for the necessary parameters to execute the ReceiveKnobstick service
   *        method on KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @return Result Result returned from calling ReceiveKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing ReceiveKnobstickResult
   */
  public Future<ReceiveKnobstickResult>
      receiveKnobsticksAsync(ReceiveKnobstickRequest receiveKnobstickRequest,
          AsyncHandler<ReceiveKnobstickRequest, ReceiveKnobstickResult> asyncHandler)
              throws AuthClientException, AuthServiceException;

  /**
   * Change an existing Knobstick status as read, deleted or archived.
   *
   * @param updateKnobstickStatusRequest Container for the necessary parameters to execute the updateKnobstickStatus
   *        service method on KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future of Void
   */
  public Future<Void>
      updateKnobstickStatusAsync(UpdateKnobstickStatusRequest updateKnobstickStatusRequest)
          throws AuthClientException, AuthServiceException;

  /**
   * Change an existing Knobstick status as read, deleted or archived.
   *
   * @param updateKnobstickStatusRequest Container for the necessary parameters to execute the updateKnobstickStatus
   *        service method on KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future of Void
   */
  public Future<Void>
      updateKnobstickStatusAsync(UpdateKnobstickStatusRequest updateKnobstickStatusRequest,
          AsyncHandler<UpdateKnobstickStatusRequest, Void> asyncHandler)
              throws AuthClientException, AuthServiceException;


  /**
   * Get a listing of all Knobsticks for a given sender.
   *
   * @param getKnobstickRequest Container for the necessary parameters to execute the GetKnobstick service method on
   *        KnobstickService
   * @return Result Result returned from calling GetKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing GetKnobstickResult
   */
  public Future<GetKnobstickResult> getKnobstickAsync(GetKnobstickRequest getKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Get a listing of all Knobsticks for a given sender.
   * 
   * @param getKnobstickRequest Container for the necessary parameters to execute the GetKnobstick service method on
   *        KnobstickService
   * @param asyncHandler Optional asynchronous handler for inspecting the results from the service
   * @return Result Result returned from calling GetKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return Future containing GetKnobstickResult
   */
  public Future<GetKnobstickResult> getKnobstickAsync(GetKnobstickRequest getKnobstickRequest,
      AsyncHandler<GetKnobstickRequest, GetKnobstickResult> asyncHandler)
      throws AuthClientException, AuthServiceException;

}
