package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils

import android.opengl.GLES10
import com.bravebex.infrastructure.FdLog
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

object EglUtils {
    /**
     * Any EGL or GL failure (a missing native EGL library too) is logged and reported as 0, so callers must treat 0 as an unknown
     * size.
     */
    fun getMaxTextureSize(): Int {
        return try {
            queryMaxTextureSize()
        } catch (e: Throwable) {
            FdLog.errorWithThrowable("EglUtils", "getMaxTextureSize: ", e)
            0
        }
    }

    /**
     * GL_MAX_TEXTURE_SIZE can only be read with a current context, so this builds a throwaway
     * offscreen one and tears it down.
     */
    private fun queryMaxTextureSize(): Int {
        val egl: EGL10 = EGLContext.getEGL() as EGL10
        val display: EGLDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

        // Initialise
        val version = IntArray(2)
        egl.eglInitialize(display, version)

        // Choose an RGB configuration that supports pbuffer surfaces
        val configAttributes = intArrayOf(
            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
            EGL10.EGL_LEVEL, 0,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_NONE
        )
        val configs: Array<EGLConfig?> = arrayOfNulls(1)
        val configCount = IntArray(1)
        egl.eglChooseConfig(display, configAttributes, configs, 1, configCount)
        // No matching config means no context can be made, so 0 is returned before any surface or
        // context exists.
        if (configCount[0] == 0) {
            return 0
        }
        val config = configs[0]

        // Make a small offscreen context current to query the GL limit
        val surface = egl.eglCreatePbufferSurface(
            display,
            config,
            intArrayOf(EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE)
        )
        // 12440 is EGL_CONTEXT_CLIENT_VERSION
        val contextAttributes = intArrayOf(12440, 1, EGL10.EGL_NONE)
        // Client version 1 matches the GLES10 call used for the query.
        val context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes)
        egl.eglMakeCurrent(display, surface, surface, context)
        val maxTextureSize = IntArray(1)
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)

        // Release
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(display, surface)
        egl.eglDestroyContext(display, context)
        egl.eglTerminate(display)
        return maxTextureSize[0]
    }
}
