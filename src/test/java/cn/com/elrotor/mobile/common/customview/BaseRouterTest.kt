/*
 * Unit tests, run without Android, of two lookups: BaseRouter spotting the "_media" id suffix and
 * stripping it, and NewsType.parse mapping a code string back to its constant.
 */
package cn.com.elrotor.mobile.common.customview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseRouterTest {

    @Test
    fun mediaItemIdsGoToTheHaoApiWithoutTheirSuffix() {
        // The list converter gives media items the id "<mediaId>_media".
        assertTrue(BaseRouter.isXhnHao("88_media"))
        assertEquals("88", BaseRouter.getXhnHaoId("88_media"))
        // A bare id or a null id is not treated as a media item.
        assertFalse(BaseRouter.isXhnHao("88"))
        assertFalse(BaseRouter.isXhnHao(null))
    }

    @Test
    fun unknownNewsTypeCodesAreOrdinaryNews() {
        assertEquals(NewsType.DETAIL_VIDEO, NewsType.parse(NewsType.DETAIL_VIDEO.value))
        // An unknown code such as "99" falls back to NEWS instead of failing.
        assertEquals(NewsType.NEWS, NewsType.parse("99"))
    }
}
