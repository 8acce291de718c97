/*
 * Builds one shared Retrofit instance over a lazily created OkHttpClient and hands out
 * Retrofit-generated API implementations through createService. Each request first gets a JSON
 * Content-Type header, then has its URL rewritten by HttpEngine.resolveUrl before reaching the
 * network. The file also holds helpers that assemble a text summary of a request and response, and
 * that read a response body as text when its start looks printable.
 */
package app.network.api

import com.evveza.common.http.HttpEngine
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端工厂
 * 
 * 统一管理 API 接口的 Retrofit 实例和 OkHttpClient
 */
object ApiClient {
    
    const val LOG_TAG = "REQUEST_LOG"
    
    /**
     * Volatile so a thread that skips the lock on the outer null check sees a fully built client.
     */
    @Volatile
    private var okHttpClient: OkHttpClient? = null
    
    private var retrofit: Retrofit? = null
    
    /**
     * 获取 OkHttpClient
     * 
     * 添加自定义拦截器：
     * addInterceptor(jsonHeaderInterceptor) - 添加 JSON Header
     * 
     * 使用双重检查锁定确保线程安全
     */
    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            synchronized(ApiClient::class.java) {
                // The inner check stops two threads that both saw null from each building a
                // client.
                if (okHttpClient == null) {
                    // Connect, read and write each time out after 5 seconds, and interceptors run
                    // in the order added, so the header is added before the URL is rewritten.
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        // 自定义拦截器: 添加 JSON Header
                        .addInterceptor(jsonHeaderInterceptor)
                        // The server is the one the app's base-url setting names, when one is set.
                        .addInterceptor { chain ->
                            val request = chain.request()
                            // The whole URL, query included, goes to HttpEngine.resolveUrl as a
                            // string, and the returned string becomes the request URL; newBuilder
                            // carries headers and body over.
                            chain.proceed(request.newBuilder().url(HttpEngine.resolveUrl(request.url.toString())).build())
                        }
                        .build()
                }
            }
        }
        return okHttpClient!!
    }
    
    /**
     * 获取 Retrofit 实例，首次调用时创建
     */
    private fun getRetrofitInstance(): Retrofit {
        // Built on the first call and reused after that, so every service shares the same client,
        // timeouts and interceptors.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }
    
    /**
     * 自定义拦截器 1: 添加 JSON Header
     */
    private val jsonHeaderInterceptor: Interceptor = Interceptor { chain ->
        addJsonHeader(chain)
    }
    
    /**
     * 添加 JSON 请求头
     */
    private fun addJsonHeader(chain: Interceptor.Chain): okhttp3.Response {
        val original = chain.request()
        // addHeader appends, so a Content-Type already on the request is kept alongside this one.
        val request: Request = original.newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .build()
        return chain.proceed(request)
    }
    
    /**
     * 自定义拦截器 2: 拼接请求日志（未添加到客户端）
     */
    private val loggingInterceptor: Interceptor = Interceptor { chain ->
        logTraffic(chain)
    }
    
    /**
     * 拼接请求与响应的日志文本，日志不输出
     */
    private fun logTraffic(chain: Interceptor.Chain): okhttp3.Response {
        val builder = StringBuilder()
        val t1 = System.nanoTime()
        val request = chain.request()
        builder.append("Sending Request")
        builder.append("\n")
        builder.append(request.method)
        builder.append("\n")
        builder.append(request.url)
        
        // Only POSTs with form bodies get their fields appended; fields a=1 and b=2 give
        // "?a=1&b=2".
        if ("POST" == request.method && request.body is FormBody) {
            builder.append("?")
            val formBody = request.body as FormBody
            for (i in 0 until formBody.size) {
                builder.append(formBody.name(i)).append("=").append(formBody.value(i))
                if (i != formBody.size - 1) {
                    builder.append("&")
                }
            }
        }
        
        val response = chain.proceed(request)
        // (t2 - t1) / 1e6 turns nanoseconds into milliseconds, so 2,500,000 ns gives 2.5.
        val t2 = System.nanoTime()
        
        builder.append("\n")
            .append(request.headers)
            .append("Received response in ")
            .append((t2 - t1) / 1e6)
            .append("ms")
            .append("\n")
            .append("Response Code ")
            .append(response.code)
        
        return response
    }
    
    /**
     * 读取 ResponseBody 的文本内容，非文本或读取失败时返回空字符串
     */
    private fun readBody(body: ResponseBody?): String {
        try {
            val source = body!!.source()
            // Requesting Long.MAX_VALUE bytes buffers the whole body, and reading from a clone
            // leaves that buffer intact for later readers.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            
            // Stays UTF-8 when there is no content type, no charset parameter or an unsupported
            // one.
            var charset: Charset? = StandardCharsets.UTF_8
            val contentType = body.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(StandardCharsets.UTF_8)
                } catch (e: UnsupportedCharsetException) {
                    // 不支持的编码时保留 UTF-8
                }
            }
            if (!isPlainText(buffer)) {
                return ""
            }
            // A length of 0 returns "", while an unknown length of -1 still reads the buffered
            // text.
            if (body.contentLength() != 0L) {
                return buffer.clone().readString(charset!!)
            }
        } catch (e: Exception) {
            // Any failure, including a null body at the !!, is printed and ends with "".
            e.printStackTrace()
        }
        return ""
    }
    
    /**
     * 判断是否文本内容
     */
    private fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Looks at no more than the first 64 bytes; a 10-byte body copies all 10.
            val byteCount: Long = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Decodes at most 16 code points; a control character that is not whitespace, such as
            // NUL, marks the body as not text, while tab and newline pass.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multibyte UTF-8 sequence cut off by the 64-byte limit makes readUtf8CodePoint
            // throw here.
            return false
        }
    }
    
    /**
     * 创建 API 服务实例
     * 
     * @param serviceClass API 接口类
     * @return API 服务实例
     */
    fun <T> createService(serviceClass: Class<T>): T = getRetrofitInstance().create(serviceClass)
}
