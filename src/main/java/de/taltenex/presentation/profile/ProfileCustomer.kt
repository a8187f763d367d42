/*
 * Shows a profile header: a 64 dp icon, the customer's name below it and a labelled customer
 * number line. Tapping the number copies it to the clipboard and then calls the caller's callback.
 * Screen readers get a spaced-out number in place of the visible text. A ConstraintLayout places
 * the three children through refs that tie each one to the image or the name, and a preview
 * renders the header with sample data.
 */
package de.taltenex.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import de.taltenex.R
import de.taltenex.model.utils.maxSize30
import de.taltenex.model.utils.maxSize36
import de.taltenex.presentation.theme.customerName
import de.taltenex.presentation.theme.customerNumber
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.viewmodels.ProfileCustomerVM

@Composable
fun ProfileCustomer(
    item: ProfileCustomerVM,
    modifier: Modifier = Modifier,
    onCustomerNumberClick: () -> Unit = {},
){
    ConstraintLayout (
        modifier = modifier
            .fillMaxWidth()
            .background(taltenexWhite)
    ) {
        // Read here in composable scope so that the click lambda below can capture it.
        val clipboardManager = LocalClipboardManager.current
        val (image, name, number) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_profile_64),
            contentDescription = "",
            modifier = Modifier
                .requiredSize(64.dp)
                .semantics {
                    contentDescription = ""
                }
                .constrainAs(image) {
                    // In left-to-right layouts, linking start and absoluteRight to opposite parent
                    // edges centers the icon horizontally.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    absoluteRight.linkTo(parent.absoluteRight)
                }
        )

        Text(
            item.name.toString(),
            modifier = Modifier.constrainAs(name) {
                // The name has only a vertical constraint, so no horizontal link sets where it
                // sits.
                top.linkTo(image.bottom)
            },
            fontSize = 18.sp.maxSize36,
            style = customerName
        )

        // Screen readers read the customer number digit by digit
        val customerNumberDescription = stringResource(id = R.string.profile_customer_number) + " " +
            item.customerNo.toString().toCharArray().joinToString(" ")

        // The visible text keeps the number unspaced, for example the label plus "213424353456".
        // The semantics override replaces that with "2 1 3 4 …", built from the same label and
        // number.
        Text(
            stringResource(id = R.string.profile_customer_number) + " " + item.customerNo,
            modifier = Modifier
                .semantics {
                    contentDescription = customerNumberDescription
                }
                .constrainAs(number) {
                    top.linkTo(name.bottom)
                    // The number's left edge lines up with the name's.
                    absoluteLeft.linkTo(name.absoluteLeft)
                    bottom.linkTo(image.bottom)
                }
                .clickable {
                    // Only the bare number goes to the clipboard, without the label. This happens
                    // before onCustomerNumberClick runs.
                    clipboardManager.setText(AnnotatedString(item.customerNo.toString()))
                    onCustomerNumberClick()
                },
            fontSize = 15.sp.maxSize30,
            style = customerNumber
        )
    }
}

@Preview(
    group = "Profile",
    name = "ProfileCustomer",
    showBackground = true
)
@Composable
fun ProfileCustomerPreview(){
    // Passes the sample name and customer number positionally.
    ProfileCustomer(ProfileCustomerVM("aha bb", "213424353456"))
}
