package de.taltenex.model.backend.exception

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedList

/**
 * Only the secondary constructors rewrite the top stack frame. The primary constructor keeps the
 * trace as the JVM filled it.
 */
data class CrashException(val code: Int?, val method: String?, val url: String?) : Exception()
{
  constructor(exception: CrashException) : this(
    exception.code,
    exception.method,
    exception.url
  )
  {
    // Renames the top frame after the HTTP code so crash reports group by code. For example, 404
    // gives "HTTP_NOT_FOUND_404" and 418 gives "HTTP_UNDEFINED_418".
    stackTrace = manipulateStackTrace(stackTrace)
  }

  /**
   * code is 0 here, so message always comes from errorText.
   */
  constructor(ex: Exception, message: String) : this(0, null, null)
  {
    // Custom data about the original exception
    FirebaseCrashlytics.getInstance().apply {
      // Records the wrapped exception's text only when it is non-null.
      ex.localizedMessage?.let{setCustomKey("Exception", it)}
    }
    // Must be set before manipulateStackTrace, which keeps the original method name only when
    // errorText is non-null.
    errorText = message

    stackTrace = manipulateStackTrace(stackTrace)
  }

  private var errorText: String? = null

  // grouping http codes in a distinct set
  private fun makeStackTraceDistinct(originalStackTrace: LinkedList<StackTraceElement>): LinkedList<StackTraceElement>
  {
    // only manipulate if stackTrace isn't empty
    if(!originalStackTrace.isEmpty())
    {
      // store stackTrace total first element in a new variable
      val origFirst: StackTraceElement = originalStackTrace.first
      // remove first element of data model
      originalStackTrace.remove(origFirst)

      // use default http code string
      var methodText: String = HttpCodes.getType(code).name +"_"+ code
      errorText?.let {
        // use the original method name instead, if errorText is set (from constructor)
        origFirst.methodName?.let { name -> methodText = name }
      }

      // add new element to original data model
      originalStackTrace.addFirst(
        StackTraceElement(
        /* declaringClass = */ origFirst.className,
        /* methodName = */ methodText,
        /* fileName = */ origFirst.fileName,
        /* lineNumber = */ origFirst.lineNumber
        )
      )
    }
    return originalStackTrace
  }

  private fun manipulateStackTrace(originalStackTrace: Array<StackTraceElement>): Array<StackTraceElement>
  {
    // Copies into a LinkedList so the first frame can be swapped. An empty trace comes back
    // unchanged.
    return makeStackTraceDistinct(LinkedList(originalStackTrace.toMutableList())).toTypedArray()
  }

  /**
   * Without errorText this gives e.g. "(500) : GET - url".
   */
  override val message: String
    get() = errorText ?: "($code) : $method - $url"

  enum class HttpCodes(val value : Int){
    HTTP_UNDEFINED(-1),
    HTTP_OK(200),
    HTTP_CREATED(201),
    HTTP_ACCEPTED(202),
    HTTP_NOT_AUTHORITATIVE(203),
    HTTP_NO_CONTENT(204),
    HTTP_RESET(205),
    HTTP_PARTIAL(206),
    HTTP_MULT_CHOICE(300),
    HTTP_MOVED_PERM(301),
    HTTP_SEE_OTHER(303),
    HTTP_NOT_MODIFIED(304),
    HTTP_USE_PROXY(305),
    HTTP_BAD_REQUEST(400),
    HTTP_UNAUTHORIZED(401),
    HTTP_PAYMENT_REQUIRED(402),
    HTTP_FORBIDDEN(403),
    HTTP_NOT_FOUND(404),
    HTTP_BAD_METHOD(405),
    HTTP_NOT_ACCEPTABLE(406),
    HTTP_PROXY_AUTH(407),
    HTTP_CLIENT_TIMEOUT(408),
    HTTP_CONFLICT(409),
    HTTP_GONE(410),
    HTTP_LENGTH_REQUIRED(411),
    HTTP_PRECON_FAILED(412),
    HTTP_ENTITY_TOO_LARGE(413),
    HTTP_REQ_TOO_LONG(414),
    HTTP_UNSUPPORTED_TYPE(415),
    HTTP_INTERNAL_ERROR(500),
    HTTP_NOT_IMPLEMENTED(501),
    HTTP_BAD_GATEWAY(502),
    HTTP_UNAVAILABLE(503),
    HTTP_GATEWAY_TIMEOUT(504),
    HTTP_VERSION(505);

    companion object
    {
      // Linear search; a null or unlisted code yields HTTP_UNDEFINED.
      fun getType(code: Int?) : HttpCodes
      {
        for (e in entries)
          if (code == e.value)
            return e
        return HTTP_UNDEFINED
      }
    }
  }
}
