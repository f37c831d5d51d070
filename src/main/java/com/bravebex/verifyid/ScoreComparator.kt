package com.bravebex.verifyid

import com.bravebex.ml.facenet.mtcnn.BoundingBox

// Orders boxes by descending score
class ScoreComparator : Comparator<BoundingBox> {
    /**
     * The arguments are swapped so the higher score sorts first, and sortedWith keeps ties in
     * input order.
     */
    override fun compare(o1: BoundingBox, o2: BoundingBox): Int = compareValues(o2.score(), o1.score())
}
